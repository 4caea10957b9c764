/*
 * Turns ProcessInfoProvider's process list into AppItem objects, one for each entry, in the same
 * order.
 */
package app.battery;

import android.content.Context;

import com.valvora.antivirus.batterysaver.bean.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The running apps as AppItems, from the same process list the other screens use.
 */
public class ProcessHelper {

    public static List<AppItem> getProcesses(Context context) {
        List<AppItem> items = new ArrayList<>();
        for (ProcessInfo info : ProcessInfoProvider.loadProcessList(context)) {
            AppItem item = new AppItem();
            item.packageName = info.getPackName();
            item.appName = info.getAppName();
            item.icon = info.getAppIcon();
            // Both icon fields are filled from getAppIcon, so code that reads either field gets an
            // icon.
            item.appIcon = info.getAppIcon();
            items.add(item);
        }
        return items;
    }
}
