/*
 * Asks whether the app should start when charging: activate stores that choice in AppPrefs and
 * closes, cancel just closes.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.os.Bundle;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;

import app.battery.AppPrefs;

public class ChargePromptActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The prompt flag is cleared on open, before any button is pressed, so it stays false
        // whether the user activates, cancels or leaves with back.
        AppPrefs.setShowChargePrompt(this, false);

        setContentView(R.layout.activity_charge_prompt);

        findViewById(R.id.activate).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppPrefs.setStartAppOnCharging(ChargePromptActivity.this.getApplicationContext(), true);
                finish();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
