/*
 * Lets the user build a power-saving mode from a stored starting point, edit it and save it as a
 * new entry. onCreate reads the applied mode from AppPrefs as JSON into modeSettings, mirrors its
 * flags onto the switches, and wires each switch to write straight back into modeSettings.
 * Brightness and standby time are chosen in BT_Brightness_Progress and BT_Stand_By_Time, launched
 * for a result, and onActivityResult copies the returned value into modeSettings and the labels.
 * Saving goes through a name dialog that stores modeSettings in SettingsStore and returns to the
 * caller with intent flags 1, while the default button returns flags 0 without saving.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.google.gson.Gson;

import app.battery.AppPrefs;
import app.battery.ModeSettings;
import app.battery.PowerModeHelper;
import app.battery.SettingsStore;

public class BT_Advance_Customized_Mode extends BaseActivity {

	public Button saveButton;
	public Button defaultButton;
	public LinearLayout standbyRow;
	public LinearLayout brightnessRow;
	public TextView brightnessValue;
	public TextView standbyValue;
	public LinearLayout bottomRow;
	public LinearLayout topRow;
	public SwitchCompat soundSwitch;
	public SwitchCompat vibrateSwitch;
	public Intent launchIntent;
	public SwitchCompat wifiSwitch;
	public SwitchCompat rotateSwitch;
	public Window window;
	public SwitchCompat syncSwitch;
	public SwitchCompat gpsSwitch;
	public SwitchCompat dataSwitch;
	public SwitchCompat autoSwitch;
	public boolean soundState;
	public boolean vibrateState;
	public Boolean wifiState;
	public boolean rotateState;
	public boolean syncState;
	public boolean btState;
	public boolean hotspotState;
	public boolean dataState;
	public String saved_mode_data;
	public ModeSettings modeSettings;
	public TextView headerText, firstLabel, noteText, summaryText,
			captionText, subtitleText, titleText, valueText, hintText,
			footerText, bottomLabel, lastLabel;
	public ImageView standbyIcon, brightnessIcon;

	/**
	 * Defaults used when no mode is stored: 25 % brightness and the first standby label; onCreate
	 * overwrites both from the stored mode, and the pickers' results overwrite them later.
	 */
	public int brightnessPercent = 25;
	public int standbyChoice = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pickers return their own launch intent, which still carries the extra this activity
		// put on it, so whichever extra is non-null tells which picker answered.
		if (resultCode == RESULT_OK) {
			// the picked value comes back in the intent flags
			String result = data.getStringExtra("Stand_by_time");
			if (result != null) {
				int index = data.getFlags();
				Log.e("Mode", result + "");
				// The flags value is used directly as an index into PowerModeHelper.timeoutLabels,
				// so it must be a list position from BT_Stand_By_Time; e.g. tapping the third row
				// gives flags 2 and the third label.
				standbyValue
						.setText(PowerModeHelper.timeoutLabels[index]);
				standbyChoice = index;
				Log.e("flagdata", index + "");
				modeSettings.setStandbyTime(index);
			} else {
				standbyChoice = 0;
			}

			String brightnessResult = data.getStringExtra("Brightness");
			if (brightnessResult != null) {
				int percent = data.getFlags();
				Log.e("Mode", brightnessResult + "");
				brightnessValue.setText(percent + " %");
				Log.e("flagdata", percent + "");
				brightnessPercent = percent;
				modeSettings.setBrightness(percent);
			} else {
				// When the standby picker answered there is no brightness extra, so the current
				// percent is written back and modeSettings keeps the brightness already shown.
				modeSettings.setBrightness(brightnessPercent);
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bat_advance_customized_mode);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The launch intent is reused as the result intent on every exit, so the caller gets back
		// its own extras plus the flags set here.
		launchIntent = getIntent();

		AppPrefs.getDeviceSizeFlag(this);

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		saved_mode_data = AppPrefs.getAdModeData(this);
		Gson gson = new Gson();

		modeSettings = new ModeSettings();

		saveButton = findViewById(R.id.ad_accept);
		defaultButton = findViewById(R.id.ad_close);
		standbyRow = findViewById(R.id.mode_standby);
		brightnessRow = findViewById(R.id.mode_brightness);
		bottomRow = findViewById(R.id.BottomRow);
		topRow = findViewById(R.id.TopRow);
		brightnessValue = findViewById(R.id.mode_brightness_value);
		standbyValue = findViewById(R.id.mode_standby_value);
		soundSwitch = findViewById(R.id.wifi_switch);
		vibrateSwitch = findViewById(R.id.bluetooth_switch);
		wifiSwitch = findViewById(R.id.sound_switch);
		rotateSwitch = findViewById(R.id.vibrate_switch);
		syncSwitch = findViewById(R.id.sync_switch);
		gpsSwitch = findViewById(R.id.flight_mode_switch);
		dataSwitch = findViewById(R.id.airplane_mod_switch);
		autoSwitch = findViewById(R.id.lan_switch);
		headerText = findViewById(R.id.mode_headline);
		firstLabel = findViewById(R.id.label_headline);
		noteText = findViewById(R.id.hint_headline);
		summaryText = findViewById(R.id.summary_headline);
		captionText = findViewById(R.id.caption_headline);
		subtitleText = findViewById(R.id.subtitle_headline);
		titleText = findViewById(R.id.title_headline);
		valueText = findViewById(R.id.value_headline);
		brightnessValue = findViewById(R.id.mode_brightness_value);
		standbyIcon = findViewById(R.id.mode_standby_icon);
		hintText = findViewById(R.id.mode_standby_hint);
		standbyValue = findViewById(R.id.mode_standby_value);
		brightnessIcon = findViewById(R.id.mode_brightness_icon);
		footerText = findViewById(R.id.footer_headline);
		bottomLabel = findViewById(R.id.proxy_label_bottom);
		lastLabel = findViewById(R.id.proxy_label_last);
		// PowerModeHelper.savedRingerMode picks the layout variant: 3 hides both rows, above 3
		// hides them and also resizes the headline texts to layout_value3 and the rest to
		// layout_value4, and below 3 shrinks the two row icons to 30 by 30 pixels.
		if (PowerModeHelper.savedRingerMode == 3) {
			bottomRow.setVisibility(View.GONE);
			// Only the top row's hiding depends on API 17 or higher; the bottom row is hidden on
			// every version.
			if (Build.VERSION.SDK_INT >= 17)
				topRow.setVisibility(View.GONE);
		} else if (PowerModeHelper.savedRingerMode > 3) {
			bottomRow.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= 17)
				topRow.setVisibility(View.GONE);

			headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value3));
			firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value3));
			noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value3));

			subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			brightnessValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value4));
			summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			standbyValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value4));
			footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
			bottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.layout_value4));
			lastLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.layout_value4));
		} else {
			standbyIcon
					.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
			brightnessIcon
					.setLayoutParams(new LinearLayout.LayoutParams(30, 30));

		}
		// An empty stored string means no applied mode, so modeSettings stays a fresh object with
		// only the default 25 % brightness set; otherwise the stored JSON replaces it wholesale.
		if (saved_mode_data.equalsIgnoreCase("")) {
			modeSettings.setBrightness(brightnessPercent);
		} else {
			modeSettings = gson.fromJson(saved_mode_data, ModeSettings.class);
			// The applied mode is only the starting point: row id 0 makes the save add a new mode.
			modeSettings.setRowId(0);
			hotspotState = modeSettings.isWifi();
			btState = modeSettings.isBluetooth();
			dataState = modeSettings.getMute();
			rotateState = modeSettings.isSync();
			syncState = modeSettings.isVibrate();
			vibrateState = modeSettings.isMobileData();
			soundState = modeSettings.isFlightMode();
			brightnessPercent = modeSettings.getBrightness();
			standbyChoice = modeSettings.getStandbyTime();
			wifiState = modeSettings.getTactile();
			Log.e("standbyindex", standbyChoice + "");
			Log.e("brighness", brightnessPercent + "");

		}

		brightnessValue.setText(brightnessPercent + " %");
		// standbyChoice comes from the stored mode and indexes timeoutLabels directly, so the
		// stored value must lie within that array.
		standbyValue.setText(PowerModeHelper.timeoutLabels[standbyChoice]);

		window = getWindow();
		window.getAttributes();

		WifiManager wm = (WifiManager) MainApplication.instance.getSystemService(Context.WIFI_SERVICE);
		BluetoothAdapter.getDefaultAdapter();
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// The switches are set before their listeners are attached below, so restoring the stored
		// state does not fire the listeners or write into modeSettings.
		soundSwitch.setChecked(dataState);
		syncSwitch.setChecked(hotspotState);
		gpsSwitch.setChecked(btState);
		vibrateSwitch.setChecked(rotateState);
		rotateSwitch.setChecked(syncState);
		dataSwitch.setChecked(vibrateState);
		autoSwitch.setChecked(soundState);
		// wifiState is a Boolean that stays null when no mode was stored; unboxing it in
		// setChecked then throws a NullPointerException, and the catch shows the switch unchecked.
		try {
			wifiSwitch.setChecked(wifiState);
		} catch (Exception e2) {
			wifiSwitch.setChecked(false);
			e2.printStackTrace();
		}

		// Each listener keeps one state field and one modeSettings flag in step with its switch,
		// so the saved mode matches what the switches show; the switch-to-flag pairs are
		// wifiSwitch/tactile, autoSwitch/flightMode, dataSwitch/mobileData, gpsSwitch/bluetooth,
		// syncSwitch/wifi, rotateSwitch/vibrate, vibrateSwitch/sync and soundSwitch/mute, matching
		// the getters used when loading.
		wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				wifiState = isSelected;
				modeSettings.setTactile(isSelected);
			}

		});

		autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				soundState = isSelected;
				modeSettings.setFlightMode(isSelected);
			}

		});

		dataSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				vibrateState = isSelected;

				modeSettings.setMobileData(isSelected);
			}

		});

		gpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				btState = isSelected;
				modeSettings.setBluetooth(isSelected);
			}

		});

		syncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				hotspotState = isSelected;
				modeSettings.setWifi(isSelected);
			}

		});

		rotateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				syncState = isSelected;
				modeSettings.setVibrate(isSelected);
			}

		});

		vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				rotateState = isSelected;
				modeSettings.setSync(isSelected);
			}

		});

		soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton re, boolean isSelected) {
				dataState = isSelected;
				modeSettings.setMute(isSelected);
			}

		});

		brightnessRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The "Brightness" extra marks this request so onActivityResult can tell its reply
				// from the standby picker's, since both use request code 0.
				Intent intent = new Intent(BT_Advance_Customized_Mode.this, BT_Brightness_Progress.class);
				intent.putExtra("Brightness", "Brightness");
				startActivityForResult(intent, 0);
			}
		});

		standbyRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(BT_Advance_Customized_Mode.this, BT_Stand_By_Time.class);
				intent.putExtra("Stand_by_time", "Stand_by_time");
				startActivityForResult(intent, 0);

			}

		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showSaveDialog();
			}

		});

		defaultButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flags 0 with RESULT_OK tells the caller nothing was saved; the OK path in the
				// save dialog sends flags 1.
				launchIntent.setFlags(0);
				setResult(RESULT_OK, launchIntent);

				finish();
			}

		});

	}

	public final void showSaveDialog() {
		// The suggested name fills bat_current_config with the store's counter plus one, e.g. a
		// counter of 4 passes "5" as the argument.
		final String defaultName = String.format(
				getString(R.string.bat_current_config), ""
						+ (SettingsStore.getInstance(BT_Advance_Customized_Mode.this)
						.getCounter() + 1L)
		);

		final MaterialDialog.Builder builder;

		builder = new MaterialDialog.Builder(BT_Advance_Customized_Mode.this);
		builder.backgroundColor(MainApplication.instance.getResources().getColor(R.color.white));
		builder.titleColor(MainApplication.instance.getResources().getColor(R.color.secondText));
		builder.contentColor(MainApplication.instance.getResources().getColor(R.color.secondText));
		builder.positiveColor(MainApplication.instance.getResources().getColor(R.color.firstText));
		builder.negativeColor(MainApplication.instance.getResources().getColor(R.color.firstText));
		builder.positiveText(android.R.string.ok);
		builder.negativeText(android.R.string.cancel);
		builder.title(R.string.bat_mode_save_hint);
		builder.cancelable(false);
		// The input callback only logs; the name that is saved is read from the input field when a
		// button is pressed.
		builder.input("", defaultName,
				new MaterialDialog.InputCallback() {
					@Override
					public void onInput(MaterialDialog dialog,
							CharSequence str) {
						Log.i("yqy", "输入的是：" + str);
					}
				}
		);

		builder.onAny(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog dialog, DialogAction which) {
				// An empty name on OK shows a toast and saves nothing, leaving modeSettings and
				// the result untouched.
				if (which == DialogAction.POSITIVE) {
					//点了确定 若名字是空的就报错否则就保存新模式
					if (dialog.getInputEditText().length() == 0) {
						Toast.makeText(BT_Advance_Customized_Mode.this, R.string.bat_name_is_empty, Toast.LENGTH_SHORT).show();
					} else {
						modeSettings.setName(dialog.getInputEditText().getText().toString());
						// Flags 1 tells the caller a new mode was stored.
						launchIntent.setFlags(1);
						SettingsStore.getInstance(BT_Advance_Customized_Mode.this)
								.save(modeSettings);
						setResult(RESULT_OK, launchIntent);
						dialog.dismiss();
						finish();
					}
				}
				// Unlike OK, this path reports result code 1 rather than RESULT_OK and does not
				// set the intent flags.
				if (which == DialogAction.NEGATIVE) {
					//没点确定 保存默认名字的模式
					dialog.dismiss();
					modeSettings.setName(defaultName);
					SettingsStore.getInstance(BT_Advance_Customized_Mode.this)
							.save(modeSettings);
					setResult(1, launchIntent);
					finish();
				}
			}
		});
		builder.show();
	}


	@Override
	public void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();

		super.onDestroy();
	}
}
