/*
 * Shows one of three battery pages, chosen by the "current_page" argument: status (1), estimated
 * usage hours (2) and an app list (3). onCreate reads the page number, and onCreateView inflates
 * the matching layout and calls bindViews. bindViews fills the views from static fields on
 * PowerModeHelper, then from JSON read through AppPrefs and parsed into BatteryData; the JSON is
 * applied last, so its values win. The app list comes from AppCache, or is built on a background
 * thread and posted back to the UI thread. The activity must be known before bindViews runs,
 * because it supplies resources and the package name.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;

import java.util.List;

/**
 * Silences the lint check about the extra constructor; the framework recreates fragments through
 * the empty constructor, which leaves json empty and gson null.
 */
@SuppressLint({"ValidFragment"})
public class BatteryPageFragment extends Fragment {
    // May be the same object as AppCache.appList, so removals in loadApps also change the cached
    // list.
    public List<AppUsageInfo> appList;
    public AppListAdapter2 adapter;
    // Level read from settingsStore and used as a percentage to scale the hour and capacity
    // figures.
    public int batteryLevel;
    // Result of the most recent parse of json, replaced on every bind.
    public BatteryData usageInfo;
    public Gson gson;
    public BatteryInfo batteryInfo;
    // Set by the Activity constructor or, failing that, by onAttach; supplies resources, the
    // package name and runOnUiThread.
    public Activity activity ;
    // Only 1, 2 and 3 select a page; any other value leaves rootView null.
    public  int currentPage;

    public android.view.View rootView;

    // Null until page 3 binds; loadApps sets adapters on it, so it must be assigned first.
    public RecyclerView recyclerView;

    // An empty string means no stored details, so bindViews keeps the PowerModeHelper values.
    public  String json = "";
    // Leaves activity null until onAttach. json stays empty, so the branches that would use the
    // null gson are skipped.
    public BatteryPageFragment(){

    }

    // Stored details are read once here, so later changes in AppPrefs are not seen by this
    // instance.
    public BatteryPageFragment(Activity activity) {
        this.activity = activity;
        json = AppPrefs.getBatteryDetails(activity);
        gson = new Gson();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.activity == null) {
            this.activity = activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.activity == null && context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing key gives page 1.
        currentPage = getArguments().getInt("current_page", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        if (currentPage == 1) {
            rootView = inflater.inflate(R.layout.battery_status, container, false);
            bindViews();
        }
        if (currentPage == 2) {
            rootView = inflater.inflate(R.layout.battery_saving, container, false);
            bindViews();
        }
        if (currentPage == 3) {
            rootView = inflater.inflate(R.layout.whats_happening, container, false);
            bindViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Fills three static lookup maps keyed by a numeric code written as a decimal string: health,
    // status and plug text. For example, health code 2 becomes key "2" and gives "Good". put
    // overwrites existing keys, so calling this on every bind gives the same contents. Codes not
    // listed here give null from get.
    public final void initBatteryMaps() {
        PowerModeHelper.pendingSettings.put("0", "Unknown");
        PowerModeHelper.pendingSettings.put("1", "Unknown");
        PowerModeHelper.pendingSettings.put("2", "Good");
        PowerModeHelper.pendingSettings.put("3", "Over Heat");
        PowerModeHelper.pendingSettings.put("4", "Dead");
        PowerModeHelper.pendingSettings.put("5", "Over Voltage");
        PowerModeHelper.pendingSettings.put("6", "Unspecified Failure");
        PowerModeHelper.pendingSettings.put("7", "Cold");
        PowerModeHelper.lastValues.put("0", "Unknown");
        PowerModeHelper.lastValues.put("1", "Unknown");
        PowerModeHelper.lastValues.put("2", "Charging");
        PowerModeHelper.lastValues.put("3", "Discharging");
        PowerModeHelper.lastValues.put("4", "Not Charging");
        PowerModeHelper.lastValues.put("5", "Full");
        PowerModeHelper.cachedValues.put("0", "Unknown");
        PowerModeHelper.cachedValues.put("1", "AC");
        PowerModeHelper.cachedValues.put("2", "USB");
        PowerModeHelper.cachedValues.put("3", "Unknown");
        PowerModeHelper.cachedValues.put("4", "Wireless");
    }


    // Fills the page 3 list. With a cached list, it filters and shows it at once on the calling
    // thread. Otherwise it builds the list on a new thread and shows it later. recyclerView must
    // already be set.
    public final void loadApps() {
        // BatteryInfo is created once and reused across calls.
        if (null == batteryInfo) {
            batteryInfo = new BatteryInfo(MainApplication.getAppContext());
        }
        List<AppUsageInfo> cachedApps = AppCache.appList;
        if (cachedApps != null) {
            appList = cachedApps;
            // Drop this app itself, or an ignored package, from the list
            for (int i = 0; appList != null && i < appList.size(); i++) {
                // Every matching entry is removed; the index steps back after each removal.
                if (appList.get(i).getName().equals(activity.getPackageName())) {
                    appList.remove(i);
                    i--;
                } else if (PackageUtil.isIgnoredPackage(MainApplication.getAppContext(), appList.get(i).getName())) {
                    appList.remove(i);
                    i--;
                }
            }
            // Each call makes a fresh adapter. setData is skipped for an empty or null list, so
            // the adapter keeps its own starting contents.
            adapter = new AppListAdapter2();
            if (appList != null && appList.size() > 0) {
                adapter.setData(appList);
            }
            recyclerView.setAdapter(adapter);

        } else {
            // Fetching and filtering run off the UI thread. Only the field assignment and adapter
            // work are posted to the UI thread, because views must be changed there.
            Thread th = new Thread() {
                @Override
                public void run() {
                    super.run();
                    final List<AppUsageInfo> apps = batteryInfo.getAppList();
                    for (int i = 0; apps != null && i < apps.size(); i++) {
                        // Entries that are null or have a null name are kept and skipped, not
                        // removed.
                        if (apps != null && apps.get(i) != null && apps.get(i).getName() != null) {
                            if (apps.get(i).getName().equals(activity.getPackageName())) {
                                apps.remove(i);
                                i--;
                            } else if (PackageUtil.isIgnoredPackage(FacebookSdk.getApplicationContext(), apps.get(i).getName())) {
                                apps.remove(i);
                                i--;
                            }
                        }
                    }


                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // appList is assigned on the UI thread, so readers on that thread see
                            // it together with the new adapter.
                            appList = apps;
                            adapter = new AppListAdapter2();

                            if (appList != null && appList.size() > 0) {
                                adapter.setData(appList);
                            }
                            recyclerView.setAdapter(adapter);

                        }
                    });
                }
            };
            th.start();


        }

    }
    // Finds and fills the views of the page in currentPage. It does nothing when no view was
    // inflated.
    public void bindViews() {

        if (rootView == null) {
            return;
        }
        if (currentPage == 2) {
            LinearLayout linearLayoutScreen = rootView.findViewById(R.id.linearlayout_screen);
            LinearLayout linearLayoutWakeLockTime = rootView.findViewById(R.id.linearlayout_wakelock);
            LinearLayout linearLayoutWifi = rootView.findViewById(R.id.linearlayout_wifi);
            LinearLayout linearLayoutMobileNetwork = rootView.findViewById(R.id.linearlayout_mobile_network);
            LinearLayout linearLayoutBluetooth = rootView.findViewById(R.id.linearlayout_bluetooth);
            TextView tvTextScreenTime = rootView.findViewById(R.id.tv_text_screen_total);
            TextView tvTextWakeLockTime = rootView.findViewById(R.id.tv_text_wakelock);
            TextView tvTextWiFiTime = rootView.findViewById(R.id.tv_text_wifi);
            TextView tvTextMobileNetworkTime = rootView.findViewById(R.id.tv_text_mobile_network);
            TextView tvTextBluetoothTime = rootView.findViewById(R.id.tv_text_bluetooth);
            TextView tvScreenTotal = rootView.findViewById(R.id.tv_screen_total);
            TextView tvWakeLockTime = rootView.findViewById(R.id.tv_wakelock);
            TextView tvWiFiTime = rootView.findViewById(R.id.tv_wifi);
            TextView tvMobileNetworkTime = rootView.findViewById(R.id.tv_mobile_network);
            TextView tvBluetoothTime = rootView.findViewById(R.id.tv_bluetooth);
            // A savedRingerMode above 2 adds 10 px of vertical padding to each row. Above 3, every
            // label and value also takes the antivirus_text_size18 dimension; getDimension returns
            // pixels, which is why COMPLEX_UNIT_PX is used.
            if (PowerModeHelper.savedRingerMode > 2) {
                linearLayoutScreen.setPadding(0, 10, 0, 10);
                linearLayoutWakeLockTime.setPadding(0, 10, 0, 10);
                linearLayoutWifi.setPadding(0, 10, 0, 10);
                linearLayoutMobileNetwork.setPadding(0, 10, 0, 10);
                linearLayoutBluetooth.setPadding(0, 10, 0, 10);
                if (PowerModeHelper.savedRingerMode > 3) {
                    tvTextScreenTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextWakeLockTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextWiFiTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextMobileNetworkTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextBluetoothTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvScreenTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvWakeLockTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvWiFiTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvMobileNetworkTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvBluetoothTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                }
            }
            // When savedTimeoutTag is set, each of the five tags is parsed and scaled by the level
            // in integer math, multiplying before dividing. For example, tag "20" at level 45
            // gives 900 / 100 = 9, shown as "9 h". The other four tags must then hold numeric text
            // too; parseInt throws NumberFormatException on anything else.
            if (null != PowerModeHelper.savedTimeoutTag) {
                Log.e("ConstantData", new StringBuilder(String.valueOf(PowerModeHelper.savedTimeoutTag)).toString());
                batteryLevel = PowerModeHelper.settingsStore.getLevel();
                Log.e("intLevel", new StringBuilder(String.valueOf(batteryLevel)).toString());
                String total = (Integer.parseInt(PowerModeHelper.savedTimeoutTag) * batteryLevel / 100) + " h";
                tvScreenTotal.setText(total);
                String wakeLockTime = (Integer.parseInt(PowerModeHelper.hapticTag) * batteryLevel / 100) + " h";
                tvWakeLockTime.setText(wakeLockTime);
                String wifiTime = (Integer.parseInt(PowerModeHelper.lastSource) * batteryLevel / 100) + " h";
                tvWiFiTime.setText(wifiTime);
                String mobileNetworkTime = (Integer.parseInt(PowerModeHelper.wakeLockTag) * batteryLevel / 100) + " h";
                tvMobileNetworkTime.setText(mobileNetworkTime);
                int dataLevel = (Integer.parseInt(PowerModeHelper.syncStateTag) * batteryLevel / 100);
                Log.e("Videodisplay", new StringBuilder(String.valueOf(PowerModeHelper.syncStateTag)).toString());
                Log.e("intLevel", new StringBuilder(String.valueOf(batteryLevel)).toString());
                String bluetooth = dataLevel + " h";
                tvBluetoothTime.setText(bluetooth);
            }
            // Runs after the block above, so stored details replace those hour values using the
            // same formula on the BatteryData fields, which must all be numeric strings.
            if (!json.equalsIgnoreCase("")) {
                usageInfo = gson.fromJson(json, BatteryData.class);

                batteryLevel = PowerModeHelper.settingsStore.getLevel();
                Log.e("intLevel", new StringBuilder(String.valueOf(batteryLevel)).toString());
                String total = (Integer.parseInt(usageInfo.getScreenTime()) * batteryLevel / 100) + " h";
                tvScreenTotal.setText(total);
                String wakeLockTime = (Integer.parseInt(usageInfo.getWakeLockTime()) * batteryLevel / 100) + " h";
                tvWakeLockTime.setText(wakeLockTime);
                int wifiTime = (Integer.parseInt(usageInfo.getWifiTime()) * batteryLevel / 100);
                tvWiFiTime.setText(wifiTime + " h");
                String mobileNetworkTime = (Integer.parseInt(usageInfo.getMobileNetworkTime()) * batteryLevel / 100) + " h";
                tvMobileNetworkTime.setText(mobileNetworkTime);
                int dataLevel = (Integer.parseInt(usageInfo.getBluetoothTime()) * batteryLevel / 100);
                Log.e("Videodisplay", new StringBuilder(String.valueOf(PowerModeHelper.syncStateTag)).toString());
                Log.e("intLevel", new StringBuilder(String.valueOf(batteryLevel)).toString());
                String bluetooth = dataLevel + " h";
                tvBluetoothTime.setText(bluetooth);
            }

        } else if (currentPage == 1) {

            // Page 1: battery status rows.
            LinearLayout linearLayoutHealth = rootView.findViewById(R.id.linearlayout_health);
            LinearLayout linearLayoutStatus = rootView.findViewById(R.id.linearlayout_status);
            LinearLayout linearLayoutVoltage = rootView.findViewById(R.id.linearlayout_voltage);
            LinearLayout linearLayoutTemperature = rootView.findViewById(R.id.linearlayout_temperature);
            LinearLayout linearLayoutSource = rootView.findViewById(R.id.linearlayout_source);
            LinearLayout linearLayoutPlug = rootView.findViewById(R.id.linearlayout_plug);
            LinearLayout linearLayoutTechnology = rootView.findViewById(R.id.linearlayout_technology);
            ImageView ivBatteryLogo = rootView.findViewById(R.id.iv_battery_logo);
            TextView tvTextStatus = rootView.findViewById(R.id.tv_text_status);
            TextView tvTextTechnology = rootView.findViewById(R.id.tv_text_technology);
            TextView tvTextSource = rootView.findViewById(R.id.tv_text_source);
            TextView tvTextPlug = rootView.findViewById(R.id.tv_text_plug);
            TextView tvTextHealth = rootView.findViewById(R.id.tv_text_health);
            TextView tvTextVoltage = rootView.findViewById(R.id.tv_text_voltage);
            TextView tvTextRemainingBattery = rootView.findViewById(R.id.tv_text_remaining_battery);
            TextView tvHealth = rootView.findViewById(R.id.tv_health);
            TextView tvCapacity = rootView.findViewById(R.id.tv_capacity);
            TextView tvTotalCapacity = rootView.findViewById(R.id.tv_total_capacity);
            TextView tvTemperature = rootView.findViewById(R.id.tv_temperature);
            TextView tvVoltage = rootView.findViewById(R.id.tv_voltage);
            TextView tvTechnology = rootView.findViewById(R.id.tv_technology);
            TextView tvStatus = rootView.findViewById(R.id.tv_status);
            TextView tvPlug = rootView.findViewById(R.id.tv_plug);
            FrameLayout detailSettingTitleView = rootView.findViewById(R.id.desktop_view);
            AppLauncher.shakeAndReportTitle(detailSettingTitleView, 10, "information");

            // Same padding and text-size thresholds as page 2, applied to the status rows.
            if (PowerModeHelper.savedRingerMode > 2) {
                linearLayoutHealth.setPadding(0, 10, 0, 10);
                linearLayoutStatus.setPadding(0, 10, 0, 10);
                linearLayoutVoltage.setPadding(0, 10, 0, 10);
                linearLayoutTemperature.setPadding(0, 10, 0, 10);
                linearLayoutSource.setPadding(0, 10, 0, 10);
                linearLayoutPlug.setPadding(0, 10, 0, 10);
                linearLayoutTechnology.setPadding(0, 10, 0, 10);
                if (PowerModeHelper.savedRingerMode > 3) {
                    tvTextStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextTechnology.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextPlug.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextHealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextVoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTextRemainingBattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvHealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvVoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvTechnology.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                    tvPlug.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.antivirus_text_size18));
                }
            }

            // The maps must be filled before the health, status and plug lookups below.
            initBatteryMaps();
            String health = PowerModeHelper.pendingSettings.get("" + PowerModeHelper.settingsStore.getHealth());

            // The reading is turned into a float and divided by 10. For example, 315 becomes
            // "31.5", followed by the unit sign.
            float healthFloat = Float.parseFloat(String.valueOf(PowerModeHelper.settingsStore.getTemperature()));
            String heathFloat = ((float) healthFloat / 10) + "\u2103";
            String temperature = heathFloat;
            String voltage = PowerModeHelper.settingsStore.getVoltage() + "mV";
            String technology = PowerModeHelper.settingsStore.getTechnology();

            int level = PowerModeHelper.settingsStore.getLevel();
            // Status text decides the icon. "Charging" or "Full", compared ignoring case, gives
            // the charging animation; any other text, or a code missing from the map, gives the
            // not-charging one.
            String status = PowerModeHelper.lastValues.get("" + PowerModeHelper.settingsStore.getStatus());
            if (!TextUtils.isEmpty(status)) {
                if (!status.equalsIgnoreCase("CHARGING") && !status.equalsIgnoreCase("FULL")) {
                    ivBatteryLogo.setImageResource(R.drawable.anim_battery_notcharge);
                } else {
                    ivBatteryLogo.setImageResource(R.drawable.anim_battery_charging);
                }
            } else {
                ivBatteryLogo.setImageResource(R.drawable.anim_battery_notcharge);
            }
            String plug = PowerModeHelper.cachedValues.get("" + PowerModeHelper.settingsStore.getPlugged());
            // This placeholder stays only when neither pendingMessage nor stored details supply a
            // capacity. With pendingMessage "4000" at level 60, the total reads 4000mAH and the
            // remaining reads 4000 * 60 / 100 = 2400mAH.
            tvCapacity.setText("Unknown mAH");
            String envString = PowerModeHelper.pendingMessage;
            if (null != envString) {
                String batteryCapacity = Integer.parseInt(envString) + "mAH";
                tvTotalCapacity.setText(batteryCapacity);
                String remainingCapacity = (Integer.parseInt(PowerModeHelper.pendingMessage) * level / 100) + "mAH";
                tvCapacity.setText(remainingCapacity);
            }


            // Stored details are applied last, so their capacity replaces the one taken from
            // pendingMessage.
            if (!json.equalsIgnoreCase("")) {
                usageInfo = gson.fromJson(json, BatteryData.class);

                String batteryCapacity = Integer.parseInt(usageInfo.getCapacity()) + "mAH";
                tvTotalCapacity.setText(batteryCapacity);
                String remainingCapacity = (Integer.parseInt(usageInfo.getCapacity()) * level / 100) + "mAH";
                tvCapacity.setText(remainingCapacity);
            }


            // A failed map lookup passes null here, and TextView shows null as empty text.
            tvHealth.setText(health);
            tvTemperature.setText(temperature);
            tvVoltage.setText(voltage);
            tvTechnology.setText(technology);
            tvStatus.setText(status);
            tvPlug.setText(plug);
        } else if (currentPage == 3) {

            // The list is set up once for each inflated view.
            RecyclerView list = rootView.findViewById(R.id.recyclerview);
            // On the first bind recyclerView is null, so the setup always runs once.
            if (recyclerView != list) {
                recyclerView = list;
                LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
                layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutmanager);
                // On the cached path, loadApps has already set an adapter, and the lines below
                // replace it with another over the same list. On the background path they show
                // appList as it stands (an empty adapter on first load) until the thread posts the
                // new list.
                loadApps();
                adapter = new AppListAdapter2();
                if (null != appList && appList.size() > 0) {
                    adapter.setData(appList);
                }
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
