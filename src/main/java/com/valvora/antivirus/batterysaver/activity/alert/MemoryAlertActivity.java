package com.valvora.antivirus.batterysaver.activity.alert;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.OptimizeActivity;

import app.battery.MemoryUtils;

/**
 * Memory pop-up that BatteryService shows when memory use passes the alert level; its action
 * opens the optimizer.
 */
public class MemoryAlertActivity extends AlertPromptActivity {
    @Override
    public CharSequence getMessage() {
        return getString(R.string.alert_memory_message, MemoryUtils.getMemoryUsedPercent(this));
    }

    @Override
    public int getButtonText() {
        return R.string.alert_memory_button;
    }

    @Override
    public Class<?> getTarget() {
        return OptimizeActivity.class;
    }
}
