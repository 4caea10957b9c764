package app.battery;

import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.bean.data.HighConsumptionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory lists shared by the screens. A screen that finds a list null computes its own; the
 * screens share the list object, so one that drops an entry drops it for all.
 */
public class AppCache {
    /** Apps by battery use, filled by AppInitializer. */
    public static List<AppUsageInfo> appList;
    public static ArrayList<HighConsumptionBean> highConsumptionList;
    /** Set by MainApplication once the battery figures are read. */
    public static BatteryInfo batteryInfo;
}
