package com.valvora.antivirus.batterysaver.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.battery.PowerModeHelper;

/**
 * Ignores the intent's action and extras. Any broadcast it receives just calls
 * PowerModeHelper.startBatteryService.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        PowerModeHelper.startBatteryService(context);
    }
}
