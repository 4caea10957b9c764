/*
 * Estimates the share of RAM in use by reading MemTotal in kB from the first line of /proc/meminfo
 * and subtracting the available memory that ActivityManager reports.
 */
package app.battery;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {

    public static int getMemoryUsedPercent(Context context) {
        long totalMemory = 0;
        long percent = 0;

        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 2 * 1024);

            String memtotal = in.readLine();
            memtotal = memtotal.substring(memtotal.indexOf("MemTotal:"));

            in.close();

            // Removes every non-digit, so "MemTotal:  4000000 kB" becomes "4000000".
            memtotal = memtotal.replaceAll("\\D+", "");

            totalMemory = Integer.parseInt(memtotal);

            // While getAvailableMemory returns the memory available in bytes,
            // we want to convert it to kB, by dividing it by 1024.
            percent = totalMemory - (getAvailableMemory(context) / 1024);

        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }

        // Worked example: a total of 4000000 kB with 1024000000 bytes available gives 4000000 -
        // 1000000 = 3000000 kB used, which is 75 percent. An IOException returns 0 instead.
        return (int) (((float) percent / (float) totalMemory) * 100);
    }

    /**
     * Available memory in bytes.
     *
     * @return returns available memory
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

}
