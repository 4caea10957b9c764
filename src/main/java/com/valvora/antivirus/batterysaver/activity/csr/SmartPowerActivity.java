/*
 * Settings screen for smart power: a switch saves the enabled flag, a seek bar picks a battery
 * level from 10 to 50 percent, and two buttons choose which stored mode is tied to the lower and
 * the higher setting. onCreate reads every value from AppPrefs and SettingsStore to fill the
 * texts. Each user change writes its pref at once and then updates the matching text. onClick
 * sends the two buttons to showModeChooser and logs an analytics event for each tap.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.common.design.MaterialDialog;

import app.battery.AnalyticsTracker;
import app.battery.AppPrefs;
import app.battery.ModeSettings;
import app.battery.SettingsStore;

import java.util.ArrayList;

public class SmartPowerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views found by findViewById in onCreate; the seek bar listener and showModeChooser write to
     * these text views after that.
     */
    public SwitchCompat powerSwitch;
    public TextView summaryText;
    public TextView lowBatteryText;
    public TextView lowBatteryHint;

    public TextView lowLevelText;
    public TextView highLevelText;
    public SeekBar seekBar;

    /**
     * Shows every stored mode as a single-choice list and saves the picked mode's row id.
     * lowerMode selects which pref is read and written. The chosen name goes to lowLevelText for
     * the lower mode and to highLevelText for the higher one, the same pairing onCreate uses.
     */
    public final void showModeChooser(final boolean lowerMode) {
        final SettingsStore store = SettingsStore.getInstance(SmartPowerActivity.this);
        final ArrayList<ModeSettings> modeSettings = store.getModes();
        // One item per mode in getModes order, so the position the dialog reports is also an index
        // into modeSettings.
        SpannableString[] items = new SpannableString[modeSettings.size()];
        for (int i = 0; i < modeSettings.size(); i++) {
            items[i] = new SpannableString(modeSettings.get(i).getName());
            // Each name gets the DialogListItemText appearance over its full length.
            items[i].setSpan(
                    new TextAppearanceSpan(SmartPowerActivity.this, R.style.DialogListItemText),
                    0, items[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int currentModeId;
        if (lowerMode) {
            currentModeId = AppPrefs.getSmartPowerLowerModeId(SmartPowerActivity.this);
        } else {
            currentModeId = AppPrefs.getSmartPowerHigherModeId(SmartPowerActivity.this);
        }
        // Stays 0 when the stored id matches no mode, so the first mode is preselected.
        int currentIndex = 0;
        for (int i = 0; i < modeSettings.size(); i++) {
            if (currentModeId == modeSettings.get(i).getRowId()) {
                currentIndex = i;
                break;
            }
        }

        new MaterialDialog.Builder(SmartPowerActivity.this)
                .setTitle(getResources().getString(R.string.rate_dialog_title))
                .setSingleChoiceItems(items, currentIndex, new MaterialDialog.OnClickListener() {
                    @Override
                    public boolean onClick(DialogInterface dialogInterface, int i) {
                        // Closed before saving; the picked row id replaces the old pref value and
                        // the text updates right away.
                        dialogInterface.dismiss();
                        if (lowerMode) {
                            AppPrefs
                                    .setSmartPowerLowerModeId(SmartPowerActivity.this, modeSettings.get(i).getRowId());
                            lowLevelText.setText(modeSettings.get(i).getName());

                        } else {
                            AppPrefs
                                    .setSmartPowerHigherModeId(SmartPowerActivity.this, modeSettings.get(i).getRowId());
                            highLevelText.setText(modeSettings.get(i).getName());
                        }
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_power);
        findViewById(R.id.power_lower_btn).setOnClickListener(this);
        findViewById(R.id.power_higher_btn).setOnClickListener(this);
        lowBatteryText = findViewById(R.id.low_battery_text);
        lowBatteryHint = findViewById(R.id.low_battery_hit);

        highLevelText = findViewById(R.id.high_level_text);
        lowLevelText = findViewById(R.id.low_level_text);

        // The lower mode's name fills lowLevelText and the higher mode's fills highLevelText,
        // matching showModeChooser.
        int currentModeId1 = AppPrefs.getSmartPowerLowerModeId(SmartPowerActivity.this);
        int currentModeId2 = AppPrefs.getSmartPowerHigherModeId(SmartPowerActivity.this);
        lowLevelText.setText(SettingsStore.getInstance(SmartPowerActivity.this).getMode(currentModeId1).getName());
        highLevelText.setText(SettingsStore.getInstance(SmartPowerActivity.this).getMode(currentModeId2).getName());

        summaryText = findViewById(R.id.summary_text);

        powerSwitch = findViewById(R.id.power_switch);
        // Shows the stored flag before the listener is attached, so this initial setChecked is
        // neither saved nor logged.
        powerSwitch.setChecked(AppPrefs.isSmartPowerEnable(SmartPowerActivity.this));
        powerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPrefs.setSmartPowerEnable(SmartPowerActivity.this, b);
                // The event records the new switch state after the pref has been saved.
                AnalyticsTracker.logEventStatic("smartpower页面", "点击开关按钮:" + b);
            }
        });

        Toolbar navToolbar = findViewById(R.id.toolbar);
        setupToolbar(navToolbar);
        getActionBarHelper().setDisplayShowHomeEnabled(true);
        getActionBarHelper().setDisplayHomeAsUpEnabled(true);
        navToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        seekBar = findViewById(R.id.seekbar);

        // seek bar covers 10%..50%
        float percent = (AppPrefs.getSmartPower(SmartPowerActivity.this) - 10) / 40F * 100f;

        // Converts the stored level to progress: 30 gives (30 - 10) / 40 * 100 = 50, 10 gives 0
        // and 50 gives 100; a stored 31 gives 52.5, truncated to 52.
        seekBar.setProgress((int) percent);

        // The same percent string, such as 30%, feeds all three texts below.
        String percenttext = AppPrefs.getSmartPower(SmartPowerActivity.this) + "%";

        lowBatteryText.setText(String.format(getString(R.string.smart_power_setting), percenttext));
        lowBatteryHint.setText(String.format(getString(R.string.smart_power_hit), percenttext));

        String summary = String.format(getString(R.string.smart_power_setting_text), percenttext);
        SpannableString spannableString = new SpannableString(summary);
        // The whole summary is painted gray first, then the last percenttext.length() characters
        // teal; that tail is the percentage only when the format string ends with its placeholder.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#87000000"));
        spannableString.setSpan(foregroundColorSpan, 0, summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(0xFF07B999);
        spannableString.setSpan(foregroundColorSpan1, summary.length() - percenttext.length(), summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        summaryText.setText(spannableString);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b11) {
                // b11 is true only for changes made by the user, so the setProgress call in
                // onCreate does not write the pref back.
                if (b11) {
                    // Inverse of the onCreate mapping with truncation: progress 50 gives 30, 1
                    // gives 10.4 and so 10, 99 gives 49.6 and so 49, 100 gives 50.
                    int apercent = (int) (progress / 100f * 1f * 40f + 10);
                    // Saved on every step of a drag, not only when the touch ends.
                    AppPrefs.setSmartPower(SmartPowerActivity.this, apercent);
                    String apercenttext = apercent + "%";

                    // Rebuilds the three texts exactly as onCreate does, using the new value.
                    lowBatteryText.setText(String.format(getString(R.string.smart_power_setting), apercenttext));
                    lowBatteryHint.setText(String.format(getString(R.string.smart_power_hit), apercenttext));
                    String summary1 = String.format(getString(R.string.smart_power_setting_text), apercenttext);
                    SpannableString spannableString1 = new SpannableString(summary1);
                    ForegroundColorSpan foregroundColorSpan11 = new ForegroundColorSpan(Color.parseColor("#87000000"));
                    spannableString1.setSpan(foregroundColorSpan11, 0, summary1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(0xFF07B999);
                    spannableString1.setSpan(foregroundColorSpan2, summary1.length() - apercenttext.length(), summary1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    summaryText.setText(spannableString1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views other than the two power buttons fall through and do nothing.
        switch (view.getId()) {
            case R.id.power_lower_btn:
                showModeChooser(true);
                AnalyticsTracker.logEventStatic("smartpower页面", "点击power_lower_btn按钮");
                break;
            case R.id.power_higher_btn:
                showModeChooser(false);
                AnalyticsTracker.logEventStatic("smartpower页面", "点击power_higher_btn按钮");
                break;
        }
    }
}
