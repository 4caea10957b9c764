/*
 * Lets the user pick a brightness percentage with a slider and hands it back to the caller as the
 * intent flags. The starting value comes from AppPrefs' stored brightness once
 * PowerModeHelper.screenLocked is set, otherwise from the stored mode, and stays 25 % when no mode
 * is stored. A result is set each time the slider is released, and on back the last percentage is
 * stored for later opens.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.google.gson.Gson;

import app.battery.AppPrefs;
import app.battery.ModeSettings;
import app.battery.PowerModeHelper;

public class BT_Brightness_Progress extends BaseActivity {

	public SeekBar brightnessBar;
	public TextView brightnessText;
	public String saved_mode_data;
	public ModeSettings modeSettings;
	public Intent launchIntent;
	public int brightnessPercent = 25;
	public int brightnessValue = 63;
	public int brightnessData;
	public float v;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Later opens read the percent stored here instead of the saved mode's. If the slider was
		// never touched, the percent shown on open is stored.
		PowerModeHelper.screenLocked = true;

		AppPrefs.setBrightness(this, brightnessData);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bat_brightness_progress);

		launchIntent = getIntent();

		brightnessBar = findViewById(R.id.mode_brightness_seekBar1);
		brightnessText = findViewById(R.id.brightness_progress_value);
		brightnessText.setText(brightnessPercent + " %");

		saved_mode_data = AppPrefs.getAdModeData(this);

		Gson gson = new Gson();

		if (!saved_mode_data.equalsIgnoreCase("")) {
			modeSettings = gson.fromJson(saved_mode_data, ModeSettings.class);
			if (PowerModeHelper.screenLocked) {
				brightnessPercent = AppPrefs.getBrightness(this);
				brightnessText.setText(brightnessPercent + " %");
				// Percent converts to slider progress on a 0–255 scale with integer division, e.g.
				// 25 % gives 25*255/100 = 63, matching the field default.
				brightnessValue = brightnessPercent * 255 / 100;
			} else {
				brightnessPercent = modeSettings.getBrightness();

				brightnessText.setText(brightnessPercent + " %");
				brightnessValue = brightnessPercent * 255 / 100;
			}

		}
		brightnessBar.setProgress(brightnessValue);
		brightnessData = brightnessPercent;
		brightnessBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					// Progress会不断变化
					@Override
					public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
						brightnessValue = progress;
						// Progress of 10 or less is raised by 10 only for the label, e.g. progress
						// 5 shows (5+10)*100/255 = 5 %; brightnessValue keeps the raw progress.
						if (progress <= 10
								) {
							progress = progress + 10;
						}
						brightnessData = progress * 100 / 255;
						brightnessText.setText(brightnessData + " %");

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						brightnessData = brightnessValue * 100 / 255;
						brightnessText.setText(brightnessData + " %");

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// Releasing at 10 or below snaps the slider to 10, which reports
						// 10*100/255 = 3 %.
						if (brightnessValue <= 10) {
							brightnessValue = 10;
							seekBar.setProgress(brightnessValue);
						}
						v = (float) brightnessValue / 100;
						Log.e("brighnessvalue", v+"");
						brightnessData = brightnessValue * 100 / 255;
						brightnessText.setText(brightnessData + " %");
						// the percentage is handed back in the intent flags
						launchIntent.setFlags(brightnessData);
						// A result is only set here, so leaving without ever releasing the slider
						// returns RESULT_CANCELED and the caller's onActivityResult ignores it.
						setResult(RESULT_OK, launchIntent);

					}
				});
	}

}
