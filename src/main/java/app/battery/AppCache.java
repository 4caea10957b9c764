package app.battery;

import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.bean.data.HighConsumptionBean;

import java.util.ArrayList;
import java.util.List;

/** In-memory data shared between screens for the life of the process; null until filled. */
public class AppCache {
    public static BatteryInfo batteryInfo;
    public static List<AppUsageInfo> appList;
    public static List<AppUsageInfo> cachedApps;
    public static List<AppUsageInfo> cachedAppList;
    public static List<AppUsageInfo> usageList;
    public static ArrayList<HighConsumptionBean> highConsumptionList;
}
