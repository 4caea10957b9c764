/*
 * Sets up the app process at start: it starts the SDKs, reads battery details in the background,
 * picks a screen size class and builds the preset power profiles. onCreate sets the static
 * instance first, because the static profile helpers and getScreenBrightness reach system services
 * through it. ModelLoadTask saves default battery figures for the size class and parses the
 * bundled XML of manufacturers and models on a worker thread. Back on the main thread, it replaces
 * those figures with the row whose manufacturer and model match the device. Results go to AppPrefs
 * as JSON and into static fields of PowerModeHelper.
 */
package com.valvora.antivirus.batterysaver.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.android.internal.os.PowerProfile;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.service.BatteryService;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;

import app.battery.ReceiverHelper;
import app.battery.ModelInfo;
import app.battery.ManufacturerInfo;
import app.battery.CpuInfo;
import app.battery.ModeSettings;
import app.battery.AppCache;
import app.battery.PowerModeHelper;
import app.battery.SimHelper;
import app.battery.BatteryData;
import app.battery.AppPrefs;
import app.battery.AdInitializer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainApplication extends MultiDexApplication
{
	public static List<CpuInfo> profileList = new ArrayList<>();
	public static List<ProcessInfo> processInfos = new ArrayList<>();
	public static List<ProcessInfo> runningProcesses = new ArrayList<>();
	/**
	 * Set in onCreate. The static helpers below dereference it, so they must not run before the
	 * application has been created.
	 */
	public static MainApplication instance = null;
	public ReceiverHelper dataHelper;
	public static int screenSize;

	/**
	 * Preset profiles built by initDefaultProfiles; they stay null until it runs, and onCreate
	 * runs it as its last step.
	 */
	public static ModeSettings ultraSaveProfile = null;
	public static ModeSettings performanceProfile = null;
	public static ModeSettings superSaveProfile = null;
	public static ModeSettings powerSaveProfile = null;
	public static ModeSettings normalProfile = null;
	public static boolean batteryChecked = false;
	/**
	 * Fetched lazily by updateNormalProfile and cached for later calls.
	 */
	public static AudioManager audioManager;
	public static WifiManager wifiManager;
	public String resultText;

	/**
	 * Assigned only when the parse in ModelLoadTask.doInBackground succeeds; otherwise it keeps
	 * its earlier value, null on a fresh process.
	 */
	public Document xmlDocument;
	public ModelLoadTask modelTask;
	/**
	 * Read from AppPrefs in onCreate; when it is true, the splash flag is set before the task
	 * starts.
	 */
	public boolean firstRun;

	public static Document getXmlDocument(MainApplication mainApplication)
	{
		return mainApplication.xmlDocument;
	}

	public static ModeSettings getPerformanceProfile()
	{
		return performanceProfile;
	}

	public static ModeSettings getNormalProfile()
	{
		return normalProfile;
	}

	public static ModeSettings getPowerSaveProfile()
	{
		return powerSaveProfile;
	}

	public static ModeSettings getSuperSaveProfile()
	{
		return superSaveProfile;
	}

	public static Document setXmlDocument(MainApplication mainApplication, Document document)
	{
		mainApplication.xmlDocument = document;
		return document;
	}

	/**
	 * Reads the device's current state into the normal profile on each call, so the profile
	 * reflects settings at the moment of the call. The object is created once and reused
	 * afterwards, always with row id -5.
	 */
	public static void updateNormalProfile()
	{
		if (MainApplication.normalProfile == null) {
			MainApplication.normalProfile = new ModeSettings();
		}
		if (MainApplication.normalProfile != null) {
			MainApplication.normalProfile.setRowId(-5);

			if (MainApplication.audioManager == null) {
				MainApplication.audioManager = (AudioManager) MainApplication.instance.getSystemService(Context.AUDIO_SERVICE);
			}
			if (MainApplication.audioManager != null) {
				// Mute is taken from the voice call stream being at volume zero, not from the
				// ringer mode.
				MainApplication.normalProfile.setMute(MainApplication.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 0);
			}
			// Flight mode is not read from the device; the normal profile always records it as
			// off.
			MainApplication.normalProfile.setFlightMode(false);
			if (MainApplication.wifiManager == null) {
				MainApplication.wifiManager = (WifiManager) MainApplication.instance.getSystemService(Context.WIFI_SERVICE);
			}

			if (MainApplication.audioManager != null) {
				int ringerMode = MainApplication.audioManager.getRingerMode();
				MainApplication.normalProfile.setVibrate(ringerMode == AudioManager.RINGER_MODE_VIBRATE);
			}
			if (MainApplication.wifiManager != null) {
				// Any exception from the wifi query records wifi as off instead of aborting the
				// profile update.
				try {
					MainApplication.normalProfile.setWifi(MainApplication.wifiManager.isWifiEnabled());
				} catch (Exception e) {
					MainApplication.normalProfile.setWifi(false);
					e.printStackTrace();
				}
			}

			// getDefaultAdapter returns null on devices without Bluetooth; the bluetooth flag is
			// then left as it was.
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter != null) {
				MainApplication.normalProfile.setBluetooth(bluetoothAdapter.isEnabled());
			}
			TelephonyManager telephonyManager = (TelephonyManager) MainApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
			// An absent SIM forces mobile data off; for any other SIM state, SimHelper decides.
			if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				MainApplication.normalProfile.setMobileData(false);
			} else {
				boolean hasSim = SimHelper.hasSim(MainApplication.instance);
				MainApplication.normalProfile.setMobileData(hasSim);
			}
			MainApplication.normalProfile.setName(MainApplication.instance.getString(R.string.normal));
			// Stored as a percent of the system value using integer division, for example 128 *
			// 100 / 255 = 50. A missing setting yields 0.
			MainApplication.normalProfile.setBrightness((getScreenBrightness() * 100 / 255));
			MainApplication.normalProfile.setSync(false);

			boolean tac_flag = false;
			// A missing setting defaults to 0, so tactile is on only when the stored value is
			// exactly 1.
			int tactile_feedback = Settings.System.getInt(MainApplication.instance.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
			if (tactile_feedback == 1) {
				tac_flag = true;
			}
			MainApplication.normalProfile.setTactile(tac_flag);
		}
	}

	/**
	 * Creates fresh preset objects on every call, replacing any held before, and then refreshes
	 * the normal profile from the device state.
	 */
	public static void initDefaultProfiles()
	{

		// Profile names come from string resources, so nothing is built until the application
		// instance exists.
		if (MainApplication.instance == null) {
			return;
		}

		MainApplication.ultraSaveProfile = new ModeSettings();
		MainApplication.ultraSaveProfile.setRowId(-2);
		MainApplication.ultraSaveProfile.setMute(false);
		MainApplication.ultraSaveProfile.setFlightMode(false);
		MainApplication.ultraSaveProfile.setVibrate(false);
		MainApplication.ultraSaveProfile.setWifi(false);
		MainApplication.ultraSaveProfile.setBluetooth(false);
		MainApplication.ultraSaveProfile.setMobileData(false);
		MainApplication.ultraSaveProfile.setName(MainApplication.instance.getResources().getString(R.string.ultra_mode));
		MainApplication.ultraSaveProfile.setBrightness(10);
		MainApplication.ultraSaveProfile.setStandbyTime(2);
		MainApplication.ultraSaveProfile.setSync(false);
		MainApplication.ultraSaveProfile.setTactile(false);

		MainApplication.superSaveProfile = new ModeSettings();
		MainApplication.superSaveProfile.setRowId(-2);
		MainApplication.superSaveProfile.setMute(false);
		MainApplication.superSaveProfile.setFlightMode(false);
		MainApplication.superSaveProfile.setVibrate(false);
		MainApplication.superSaveProfile.setWifi(false);
		MainApplication.superSaveProfile.setBluetooth(false);
		MainApplication.superSaveProfile.setMobileData(false);
		MainApplication.superSaveProfile.setName(MainApplication.instance.getResources().getString(R.string.ultra_mode));
		MainApplication.superSaveProfile.setBrightness(10);
		MainApplication.superSaveProfile.setStandbyTime(2);
		MainApplication.superSaveProfile.setSync(false);
		MainApplication.superSaveProfile.setTactile(false);

		MainApplication.powerSaveProfile = new ModeSettings();
		MainApplication.powerSaveProfile.setRowId(-3);
		MainApplication.powerSaveProfile.setMute(false);
		MainApplication.powerSaveProfile.setFlightMode(false);
		MainApplication.powerSaveProfile.setVibrate(false);
		MainApplication.powerSaveProfile.setWifi(true);
		MainApplication.powerSaveProfile.setBluetooth(false);
		MainApplication.powerSaveProfile.setMobileData(false);
		MainApplication.powerSaveProfile.setName(MainApplication.instance.getResources().getString(R.string.power_save));
		MainApplication.powerSaveProfile.setBrightness(50);
		MainApplication.powerSaveProfile.setStandbyTime(3);
		MainApplication.powerSaveProfile.setSync(false);
		MainApplication.powerSaveProfile.setTactile(false);

		MainApplication.performanceProfile = new ModeSettings();
		MainApplication.performanceProfile.setRowId(-4);
		MainApplication.performanceProfile.setMute(true);
		MainApplication.performanceProfile.setFlightMode(true);
		MainApplication.performanceProfile.setVibrate(false);
		MainApplication.performanceProfile.setWifi(false);
		MainApplication.performanceProfile.setBluetooth(false);
		MainApplication.performanceProfile.setMobileData(false);
		MainApplication.performanceProfile.setName(MainApplication.instance.getResources().getString(R.string.performance));
		MainApplication.performanceProfile.setBrightness(10);
		MainApplication.performanceProfile.setStandbyTime(2);
		MainApplication.performanceProfile.setSync(true);
		MainApplication.performanceProfile.setTactile(false);

		// Done last, so the normal profile is current whenever the presets are rebuilt.
		MainApplication.updateNormalProfile();
	}

	public final void logScreenMetrics()
	{

		int screenWidth = instance.getResources().getDisplayMetrics().widthPixels;
		float screenDensity = instance.getResources().getDisplayMetrics().density;
	}

	public final void startBatteryService()
	{
		// Starts BatteryService with an explicit intent each time the process is created.
		startService(new Intent(this, BatteryService.class));
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Must come first: ReceiverHelper, initDefaultProfiles and getScreenBrightness all reach
		// the context through this static field.
		instance = this;

		AdInitializer.init(this, new Crashlytics());
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(MainApplication.this);
		AudienceNetworkAds.initialize(this);
		MainApplication.instance.dataHelper = new ReceiverHelper(MainApplication.instance);

		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
		// Starts a background thread and returns at once, so AppCache.batteryInfo is filled some
		// time later.
		loadBatteryInfo();

		logScreenMetrics();
		Runtime.getRuntime().gc();
		// Read before the size and splash flags are written. ModelLoadTask.onPostExecute clears
		// the device-data flag once non-empty battery details are stored.
		firstRun = AppPrefs.isDeviceDataFlag(this);
		// The size class from 1 to 4 is saved to prefs and also handed to ModelLoadTask as its
		// mode, which chooses the default figures.
		screenSize = getScreenSizeType(MainApplication.this);
		PowerModeHelper.index = 0;
		AppPrefs.setDeviceSizeFlag(MainApplication.this, screenSize);

		if (firstRun) {
			AppPrefs.setSplashFlag(MainApplication.this, true);
		}

		modelTask = new ModelLoadTask(screenSize);
		modelTask.execute(new String[]{"Asyntask Calling taskYear_Wise_Model "});

		startBatteryService();
		MainApplication.initDefaultProfiles();
	}

	/**
	 * Fills battery figures in two phases that share the batteryData field. doInBackground writes
	 * size-class defaults and parses the XML on a worker thread. onPostExecute then runs on the
	 * main thread and overrides those defaults with the matching device row.
	 */
	public class ModelLoadTask extends AsyncTask<String, Void, String>
	{
		/**
		 * The screen size class from getScreenSizeType. A value outside 1 to 4 leaves only the
		 * PowerProfile capacity in the saved details.
		 */
		public int mode;
		public BatteryData batteryData;
		public String lastResult;

		public ModelLoadTask(int mode)
		{
			this.mode = mode;
		}

		@Override
		public void onPreExecute()
		{

		}

		@Override
		public String doInBackground(String... params)
		{

			// A new object on each run; onPostExecute keeps writing into this same instance.
			batteryData = new BatteryData();
			PowerProfile powerProfile = new PowerProfile(getApplicationContext());
			// PowerProfile reports capacity in mAh as a double, and the cast truncates it, so
			// 3000.7 is saved as "3000". The details are saved right away, so stored details exist
			// even if later steps fail.
			String mAPH = String.valueOf((int) powerProfile.getBatteryCapacity());
			batteryData.setCapacity(mAPH);
			AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));

			// Default figures per screen size class when the device is not in the model list
			if (mode == 1) {
				// Each block sets a static PowerModeHelper field and the matching batteryData
				// field to the same value, then saves the JSON again. The capacity read from
				// PowerProfile is kept.
				PowerModeHelper.savedTimeoutTag = "700";
				batteryData.setStandbyTime(PowerModeHelper.savedTimeoutTag);
				PowerModeHelper.hapticTag = "8";
				batteryData.setTalkTime(PowerModeHelper.hapticTag);
				PowerModeHelper.lastSource = "10";
				batteryData.setInternetTime(PowerModeHelper.lastSource);
				PowerModeHelper.wakeLockTag = "27";
				batteryData.setMusicTime(PowerModeHelper.wakeLockTag);
				PowerModeHelper.syncStateTag = "16";
				batteryData.setVideoTime(PowerModeHelper.syncStateTag);
				AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));
			}
			if (mode == 2) {
				PowerModeHelper.savedTimeoutTag = "607";
				batteryData.setStandbyTime(PowerModeHelper.savedTimeoutTag);
				PowerModeHelper.hapticTag = "8";
				batteryData.setTalkTime(PowerModeHelper.hapticTag);
				PowerModeHelper.lastSource = "10";
				batteryData.setInternetTime(PowerModeHelper.lastSource);
				PowerModeHelper.wakeLockTag = "35";
				batteryData.setMusicTime(PowerModeHelper.wakeLockTag);
				PowerModeHelper.syncStateTag = "25";
				batteryData.setVideoTime(PowerModeHelper.syncStateTag);
				AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));
			}
			if (mode == 3) {
				PowerModeHelper.savedTimeoutTag = "216";
				batteryData.setStandbyTime(PowerModeHelper.savedTimeoutTag);
				PowerModeHelper.hapticTag = "28";
				batteryData.setTalkTime(PowerModeHelper.hapticTag);
				PowerModeHelper.lastSource = "20";
				batteryData.setInternetTime(PowerModeHelper.lastSource);
				PowerModeHelper.wakeLockTag = "45";
				batteryData.setMusicTime(PowerModeHelper.wakeLockTag);
				PowerModeHelper.syncStateTag = "35";
				batteryData.setVideoTime(PowerModeHelper.syncStateTag);
				AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));
			}
			if (mode == 4) {
				PowerModeHelper.savedTimeoutTag = "1230";
				batteryData.setStandbyTime(PowerModeHelper.savedTimeoutTag);
				PowerModeHelper.hapticTag = "28";
				batteryData.setTalkTime(PowerModeHelper.hapticTag);
				PowerModeHelper.lastSource = "80";
				batteryData.setInternetTime(PowerModeHelper.lastSource);
				PowerModeHelper.wakeLockTag = "110";
				batteryData.setMusicTime(PowerModeHelper.wakeLockTag);
				PowerModeHelper.syncStateTag = "90";
				batteryData.setVideoTime(PowerModeHelper.syncStateTag);
				AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));
			}
			// Parses the bundled raw XML resource. Any failure is only logged, leaving xmlDocument
			// as it was.
			try {
				InputStream inputSource = MainApplication.this.getResources().openRawResource(R.raw.xml);
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
				setXmlDocument(MainApplication.this, documentBuilder.parse(inputSource));
				// normalize merges adjacent text nodes, so each data element's value is the single
				// first child read in onPostExecute.
				MainApplication.getXmlDocument(MainApplication.this).getDocumentElement().normalize();
				inputSource.close();
			} catch (Throwable th) {
				Log.e("Exception :", th.toString());
			}
			return MainApplication.getResultText(MainApplication.this);
		}

		@Override
		public void onPostExecute(String result)
		{
			// Requires the parse in doInBackground to have succeeded. getElementsByTagName matches
			// elements at any depth below the root.
			NodeList company_list = MainApplication.getXmlDocument(MainApplication.this).getElementsByTagName("Manufacturer");
			int i = 0;
			while (i < company_list.getLength()) {
				Element element = (Element) company_list.item(i);
				// The manufacturer name comes from the attribute spelled "comapny", so the XML
				// must use exactly that name.
				String companyName = element.getAttribute("comapny");

				ManufacturerInfo info = new ManufacturerInfo();
				info.setName(companyName);
				ArrayList<ModelInfo> casted_list = new ArrayList<>();

				NodeList model_list = element.getElementsByTagName("Model");
				int j = 0;
				while (j < model_list.getLength()) {
					String modelName;
					String dataValue;
					Element element_model = (Element) model_list.item(j);
					modelName = element_model.getAttribute("make");
					ModelInfo modelInfo = new ModelInfo();
					modelInfo.setName(modelName);


					NodeList data_List = element_model.getElementsByTagName("data");
					// Values keep document order, so index k in the array holds the k-th data
					// element under this model.
					String[] data_array = new String[data_List.getLength()];
					int k = 0;
					while (k < data_List.getLength()) {
						// Each data element needs a text child, because getFirstChild on an empty
						// element returns null.
						dataValue = ((Element) data_List.item(k)).getFirstChild().getNodeValue();
						data_array[k] = dataValue;
						k++;
					}
					modelInfo.setData(data_array);
					casted_list.add(modelInfo);
					j++;

				}
				info.setModels(casted_list);
				// Appended to the static PowerModeHelper.listeners list, which the device match
				// below searches.
				PowerModeHelper.listeners.add(info);

				i++;
			}

			String deviceMan = Build.MANUFACTURER;        // SamSung
			String deviceModel = Build.MODEL;                   // SM-G960N
			// Matches both manufacturer and model case-insensitively. break ends only the model
			// loop, so later manufacturers with the same name are still checked, and a later match
			// overwrites an earlier one.
			for (int i2 = 0; i2 < PowerModeHelper.listeners.size(); i2++) {
				String casted_name;
				String casted_model;

				casted_name = PowerModeHelper.listeners.get(i2).getName();// SamSung
				if (deviceMan.equalsIgnoreCase(casted_name)) {
					for (int i3 = 0; i3 < PowerModeHelper.listeners.get(i2).getModels().size(); i3++) {
						// SM-G960N
						casted_model = PowerModeHelper.listeners.get(i2).getModels().get(i3).getName();
						if (casted_model.equalsIgnoreCase(deviceModel)) {
							batteryData.setManufacturer(casted_name);
							batteryData.setModel(casted_model);
							// The data row is read by index: 0 capacity, 1 standby, 2 talk, 3
							// internet, 5 music, 6 video. The array must have at least seven
							// entries.
							PowerModeHelper.logTags = PowerModeHelper.listeners.get(i2).getModels().get(i3).getData();
							Log.e("display_data", "" + PowerModeHelper.logTags.length);
							PowerModeHelper.pendingMessage = PowerModeHelper.logTags[0];
							batteryData.setCapacity(PowerModeHelper.pendingMessage);
							Log.e("batterymAH", "" + PowerModeHelper.pendingMessage);
							PowerModeHelper.savedTimeoutTag = PowerModeHelper.logTags[1];
							batteryData.setStandbyTime(PowerModeHelper.savedTimeoutTag);
							Log.e("standbytime", "" + PowerModeHelper.savedTimeoutTag);
							PowerModeHelper.hapticTag = PowerModeHelper.logTags[2];
							batteryData.setTalkTime(PowerModeHelper.hapticTag);
							Log.e("talktime", "" + PowerModeHelper.hapticTag);
							PowerModeHelper.lastSource = PowerModeHelper.logTags[3];
							batteryData.setInternetTime(PowerModeHelper.lastSource);
							Log.e("internet", "" + PowerModeHelper.lastSource);
							PowerModeHelper.wakeLockTag = PowerModeHelper.logTags[5];
							batteryData.setMusicTime(PowerModeHelper.wakeLockTag);
							Log.e("music", "" + PowerModeHelper.wakeLockTag);
							PowerModeHelper.syncStateTag = PowerModeHelper.logTags[6];
							batteryData.setVideoTime(PowerModeHelper.syncStateTag);
							Log.e("video", "" + PowerModeHelper.syncStateTag);
							// Overwrites the defaults saved in doInBackground only when a match is
							// found; with no match, the size-class figures stay in place.
							AppPrefs.setBatteryDetails(MainApplication.this, new Gson().toJson(batteryData));
							break;
						}
					}

				}
			}
			// Non-empty stored details clear both the splash flag and the device-data flag that
			// onCreate reads as firstRun.
			lastResult = AppPrefs.getBatteryDetails(MainApplication.this);
			if (!lastResult.equalsIgnoreCase("") && lastResult != null) {
				AppPrefs.setSplashFlag(MainApplication.this, false);
				AppPrefs.setDeviceDataFlag(MainApplication.this, false);

			}

			MainApplication.getModelTask(MainApplication.this).cancel(true);
		}
	}

	public static String getResultText(MainApplication mainApplication)
	{
		return mainApplication.resultText;
	}

	public static ModelLoadTask getModelTask(MainApplication mainApplication)
	{
		return mainApplication.modelTask;
	}

	public static ModeSettings getUltraSaveProfile()
	{
		return MainApplication.ultraSaveProfile;
	}

	/**
	 * Returns the raw system brightness value, or 0 when the setting cannot be found.
	 */
	public static int getScreenBrightness()
	{
		int screenBrightness = 0;
		try {
			screenBrightness = Settings.System.getInt(MainApplication.instance.getContentResolver(), "screen_brightness");
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return screenBrightness;
	}

	public static Context getAppContext()
	{
		return instance;
	}

	/**
	 * Reads BatteryInfo on a new thread so onCreate is not blocked. AppCache.batteryInfo is
	 * assigned whenever the read finishes, and callers get no signal when that happens.
	 */
	public final void loadBatteryInfo()
	{
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				super.run();

				AppCache.batteryInfo = new BatteryInfo(MainApplication.this).read();
			}
		};
		thread.start();
	}

	// Maps the screen size class to 1 (small) up to 4 (xlarge); unknown sizes count as 2
	public int getScreenSizeType(Context context)
	{
		int flag_size = 0;
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge", xlarge + "");
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE);
		Log.e("large", large + "");
		boolean normal = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_NORMAL);
		Log.e("nrml", normal + "");
		boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_SMALL);
		Log.e("small", small + "");
		// Each flag masks the same screenLayout bits, so at most one is true. Example: a large
		// screen makes small false, giving 2, and large then raises it to 3. An undefined size
		// leaves every flag false and ends at 2.
		flag_size = 1;
		if (!small) {
			flag_size = 2;
		}
		if (normal) {
			flag_size = 2;
		}
		if (large) {
			flag_size = 3;
		}
		if (xlarge) {
			flag_size = 4;
		}
		return flag_size;
	}
}
