package app.battery;

import android.content.Context;

import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;

/** Work started once the main screen is up. */
public class AppInitializer {
    private static AppInitializer instance;
    private final Context context;

    private AppInitializer(Context context) {
        this.context = context;
    }

    public static synchronized AppInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AppInitializer(context.getApplicationContext());
        }
        return instance;
    }

    /** Reads the apps' battery use on a worker thread into AppCache.appList for the lists. */
    public void start() {
        new Thread() {
            @Override
            public void run() {
                AppCache.appList = new BatteryInfo(context).getAppUsages();
            }
        }.start();
    }
}
