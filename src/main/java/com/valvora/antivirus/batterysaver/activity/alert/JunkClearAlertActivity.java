/*
 * Fills the AlertPromptActivity template with fixed junk texts. It reads no intent extras and
 * never sets ivAlertIcon, so the layout's own icon stays.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.JunkCleanActivity;

/**
 * Junk pop-up that BatteryService shows; its action opens the junk cleaner.
 */
public class JunkClearAlertActivity extends AlertPromptActivity {
    @Override
    public CharSequence getMessage() {
        return getString(R.string.alert_junk_message);
    }

    @Override
    public int getButtonText() {
        // A string resource id, not text. The base class passes it to Button.setText.
        return R.string.alert_junk_button;
    }

    @Override
    public Class<?> getTarget() {
        return JunkCleanActivity.class;
    }
}
