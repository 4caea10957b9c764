/*
 * Builds lists of apps or processes for display, each with an icon, a label and usually a memory
 * size, and also reads overall CPU load and per-process usage. loadProcessList is the entry point:
 * it picks one of four collection strategies by Android API level and sorts the result by memory,
 * largest first. preloadProcessList runs it on a background thread and stores the list in
 * MainApplication.processInfos. Three of the collectors read each process's private dirty memory
 * by pid, drop entries under 1 MB and collapse entries whose labels match. getCpuUsage samples
 * /proc/stat twice, and getTopProcesses parses a single run of the top command.
 */
package app.battery;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessInfoProvider {

    private static final String TAG = "ProcessInfoProvider";

    /**
     * Lists launcher-visible apps rather than running processes: each activity answering
     * MAIN/LAUNCHER becomes one entry with a label and an icon but no memory size. When more
     * entries are found than a random limit of 10 to 15, a random subset of that size is returned;
     * otherwise the full list is returned.
     */
    public static List<ProcessInfo> getLauncherProcesses(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        List<ProcessInfo> processInfoList = new ArrayList<>();
        for (int i = 0; i < resolveInfoList.size(); i++) {
            // Packages whose name contains AnimConstants.FILTER are left out.
            if (resolveInfoList.get(i).activityInfo.packageName.contains(AnimConstants.FILTER)) continue;
            String appName = "";
            // A package that cannot be resolved keeps an empty label rather than being dropped.
            try {
                appName = context.getApplicationContext().getPackageManager().getPackageInfo(resolveInfoList.get(i).activityInfo.packageName, 0).applicationInfo.loadLabel(context.getApplicationContext().getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {

            }
            String packageName = resolveInfoList.get(i).activityInfo.packageName;
            ProcessInfo processInfo = new ProcessInfo();
            processInfo.setAppIcon(getAppIcon(packageName));
            processInfo.setAppName(appName);
            processInfo.setPackName(packageName);
            processInfoList.add(processInfo);
        }

        int iNum = randomBetween(10, 15);

        // pickRandomItems draws distinct indices, so it is only called when the list is strictly
        // longer than iNum and the draw can finish.
        if (processInfoList.size() > iNum) {
            List listrandom = pickRandomItems(processInfoList, iNum);
            return listrandom;
        } else {
            return processInfoList;
        }
    }

    /**
     * Used on API 24 and 25: each running service reported by ActivityManager (at most 50) becomes
     * an entry for its package, sized by the private dirty memory of the process hosting it.
     */
    public static List<ProcessInfo> getRunningServiceProcesses() {
        ActivityManager am = (ActivityManager) MainApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> rsiList = am.getRunningServices(50);
        System.out.println(rsiList.size());
        List<ProcessInfo> processInfoList = new ArrayList<>();
        for (ActivityManager.RunningServiceInfo rsi : rsiList) {
            int pid = rsi.pid; //所在进程id
            int uid = rsi.uid; //所在进程uid
            String processName = rsi.process; //所在进程名
            long activeSince = rsi.activeSince; //该service第一次被激活的时间.
            int clientCount = rsi.clientCount; //其客户端绑定的数目
            ComponentName service = rsi.service;
            String serviceName = service.getShortClassName(); //该service类名
            String packageName = service.getPackageName(); //该service包名
            Log.i(TAG, "所在进程id :" + pid + " 所在进程名：" + processName + " 所在进程uid:" + uid + "\n" + " service启动的时间值：" + activeSince + " 客户端绑定数目:" + clientCount + "\n" + "该service的组件信息:" + serviceName + " and " + packageName);

            PackageManager mPm = MainApplication.instance.getPackageManager();
            try {
                // getApplicationInfo throws for unknown packages, and the catch below then skips
                // the whole service entry.
                ApplicationInfo ai = mPm.getApplicationInfo(packageName, 0);
                ProcessInfo mAppInfo = new ProcessInfo();
                mAppInfo.setAppIcon(ai.loadIcon(mPm));
                mAppInfo.setPackName(packageName);
                mAppInfo.setAppName(getAppLabelFromContext(MainApplication.instance, packageName));

                ActivityManager activityManager = (ActivityManager) MainApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
                android.os.Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{pid});
                // getTotalPrivateDirty reports kilobytes, so multiplying by 1024 gives bytes; for
                // example, 2048 KB becomes 2,097,152 bytes, which passes the 1 MB cutoff below.
                long memsize = memoryInfo[0].getTotalPrivateDirty() * 1024;

                // Processes using less than 1,048,576 bytes are skipped before their entry is
                // kept.
                if (memsize < 1024 * 1024) continue;
                mAppInfo.setMemSize(memsize);

                // Entries are de-duplicated by application label. A later service whose app label
                // is already listed is dropped, and its memory is not added to the earlier entry.
                if (processInfoList.size() > 0) {
                    boolean isTheSame = false;
                    for (ProcessInfo processInfo : processInfoList) {
                        if (processInfo.getAppName().equals(getAppLabelFromContext(MainApplication.instance, service.getPackageName()))) {
                            isTheSame = true;
                            break;
                        }

                    }
                    if (!isTheSame) {
                        processInfoList.add(mAppInfo);
                    }
                } else {
                    processInfoList.add(mAppInfo);
                }

            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return processInfoList;
    }

    /**
     * Used on API 21 to 23: collects running app processes through the AndroidProcesses library,
     * marks each one checked, and merges processes of the same app into a single entry.
     */
    public static List<ProcessInfo> getAndroidAppProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<AndroidAppProcess> infoList = AndroidProcesses.getRunningAppProcesses();
        List<ProcessInfo> processInfoList = new ArrayList<>();
        if (infoList != null) {
            for (AndroidAppProcess androidAppProcess : infoList) {
                ProcessInfo processInfo = new ProcessInfo();
                String name = androidAppProcess.name;
                processInfo.setChecked(true);
                int offId = androidAppProcess.pid;
                android.os.Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(new int[]{offId});
                // The 1024L factor converts kilobytes to bytes and keeps the product a long.
                long memsize = memoryInfo[0].getTotalPrivateDirty() * 1024L;

                if (memsize < 1024 * 1024) continue;
                processInfo.setMemSize(memsize);

                // A secondary process such as "com.example.app:remote" is reduced to its package
                // part "com.example.app", so it resolves to the app and merges with the main
                // process.
                if (name.contains(":")) {
                    name = name.split(":")[0];
                }
                // Names containing any of these substrings, or AnimConstants.FILTER, are excluded
                // entirely; the memory check above has already run for them.
                if (!(name.contains("com.android") || name.contains("cm.security") || name.contains("android") || name.contains("launcher") || name.contains("input") || name.contains("home") || name.contains(AnimConstants.FILTER))) {
                    processInfo.setPackName(name);
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(name,
                                0);
                        Drawable appIcon = appInfo.loadIcon(pm);
                        processInfo.setAppIcon(appIcon);
                        String appName = appInfo.loadLabel(pm).toString();
                        processInfo.setAppName(appName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // A process name that is not an installed package still appears, labelled
                        // with its own name and shown with the default icon.
                        e.printStackTrace();
                        processInfo.setAppName(name);
                        processInfo.setAppIcon(context.getResources().getDrawable(R.drawable.default_icon));
                    }
                    // Entries with the same label are merged by summing memory. For example, two
                    // processes of one app at 30 MB and 20 MB become a single 50 MB entry that
                    // keeps the first entry's name and icon.
                    if (processInfoList.size() > 0) {
                        boolean isTheSame = false;
                        for (ProcessInfo pInfo : processInfoList) {
                            if (pInfo.getAppName().equals(processInfo.getAppName())) {
                                isTheSame = true;
                                long oldMem = pInfo.getMemSize();
                                long newMen = oldMem + memsize;
                                pInfo.setMemSize(newMen);
                                break;
                            }
                        }
                        if (!isTheSame) {
                            processInfoList.add(processInfo);
                        }
                    } else {
                        processInfoList.add(processInfo);
                    }
                }
            }
        }
        return processInfoList;
    }


    /**
     * Chooses the collector by API level: 26 and up lists launcher apps, 24 and 25 list running
     * services, 21 to 23 use AndroidProcesses, and older releases use ActivityManager's running
     * app processes.
     */
    public static List<ProcessInfo> loadProcessList(Context context) {
        Locale defaultLocale = Locale.getDefault();
        // The default locale is switched to US during collection and restored at the end, so any
        // locale-dependent formatting or case handling during collection follows US rules.
        Locale.setDefault(Locale.US);

        List<ProcessInfo> processList = null;
        Log.e(TAG, "initMyAppData: " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 26) {   //Android8.0
            processList = getLauncherProcesses(context);
        } else if (Build.VERSION.SDK_INT >= 24) {  //Android7.0
            processList = getRunningServiceProcesses();
        } else if (Build.VERSION.SDK_INT >= 21) {   //Android5.0
            processList = getAndroidAppProcesses(context);
        } else {  //4.4
            processList = getRunningAppProcessList(context);
        }

//按内存降序排列
        Collections.sort(processList, new Comparator<ProcessInfo>() {
            @Override
            public int compare(ProcessInfo o1, ProcessInfo o2) {
                // Larger memory sorts first. Comparing the long difference with zero avoids
                // casting it to int. Launcher entries carry no memory value set here, so their
                // relative order comes from whatever ProcessInfo holds by default.
                if (o1.getMemSize() - o2.getMemSize() > 0) {
                    return -1;
                } else if (o1.getMemSize() - o2.getMemSize() < 0) {
                    return 1;
                }
                return 0;
            }
        });
        Log.e(TAG, "initMyAppData: " + processList.size());
        Locale.setDefault(defaultLocale);
        return processList;
    }

    /**
     * 在min-max之间任取一个数
     */
    public static int randomBetween(int min, int max) {
        // nextInt(max) yields 0 to max-1, and the modulo folds that into 0 to max-min before min
        // is added. For (10, 15), nextInt gives 0 to 14, % 6 gives 0 to 5, and the result lies in
        // 10 to 15 inclusive.
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    /**
     * 从List中任取count个
     */
    public static List pickRandomItems(List src, int count) {
        // Returns null for a count of zero and one random element for a count of 1 or less.
        // Otherwise it returns count distinct elements in the order they were drawn.
        if (count == 0) {
            return null;
        }
        java.util.Random rand = new java.util.Random();
        java.util.List <Integer> dest = new java.util.LinkedList<Integer>(); //存取不重复的随机数

        List result = new ArrayList();

        if (count <= 1) {
            result.add(src.get(rand.nextInt(src.size())));
        } else {
            // Math.ceil on an int leaves the value unchanged, so sbumtime equals count.
            int sbumtime = (int) Math.ceil(count);
            for (int i = 0; i < sbumtime; i++) {
                int nextInt = rand.nextInt(src.size());
                if (!(dest.contains(nextInt))) {
                    dest.add(nextInt);
                    result.add(src.get(nextInt));
                } else {
                    // A repeated index is redrawn by stepping i back, so the loop ends only when
                    // count distinct indices have been found; src must hold at least count
                    // elements for it to finish.
                    i--;
                }
            }
        }
        return result;
    }


    /**
     * Used below API 21: reads processes from ActivityManager.getRunningAppProcesses, which may
     * return null (guarded below). It then applies the same 1 MB cutoff, name trimming, substring
     * filter and same-label merging as getAndroidAppProcesses.
     */
    public static List<ProcessInfo> getRunningAppProcessList(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
        List<ProcessInfo> infoList = new ArrayList<>();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processInfoList) {
                ProcessInfo processInfo = new ProcessInfo();
                String processName = runningAppProcessInfo.processName;
                processInfo.setChecked(true);
                ActivityManager activityManager = mActivityManager;
                int offId = runningAppProcessInfo.pid;
                android.os.Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[]{offId});
                long memsize = memoryInfo[0].getTotalPrivateDirty() * 1024;

                if (memsize < 1024 * 1024) continue;
                processInfo.setMemSize(memsize);

                if (processName.contains(":")) {
                    processName = processName.split(":")[0];
                }
                if (!(processName.contains("com.android") || processName.contains("cm.security") || processName.contains("android") || processName.contains("launcher") || processName.contains("input") || processName.contains("home") || processName.contains(AnimConstants.FILTER))) {
                    processInfo.setPackName(processName);
                    try {
                        // Uses getPackageInfo for the label and icon, and falls back to the
                        // process name and the default icon when the package is unknown.
                        PackageInfo packInfo = pm.getPackageInfo(processName, 0);
                        processInfo.setAppIcon(packInfo.applicationInfo.loadIcon(pm));
                        processInfo.setAppName(packInfo.applicationInfo.loadLabel(pm).toString());
                    } catch (PackageManager.NameNotFoundException e) {
                        processInfo.setAppName(processName);
                        processInfo.setAppIcon(context.getResources().getDrawable(R.drawable.default_icon));
                    }
                    if (infoList.size() > 0) {
                        boolean isTheSame = false;
                        for (ProcessInfo pInfo : infoList) {
                            if (pInfo.getAppName().equals(processInfo.getAppName())) {
                                isTheSame = true;
                                long oldMem = pInfo.getMemSize();
                                long newMen = oldMem + memsize;
                                pInfo.setMemSize(newMen);
                                break;
                            }
                        }
                        if (!isTheSame) {
                            infoList.add(processInfo);
                        }
                    } else {
                        infoList.add(processInfo);
                    }
                }
            }
        }
        return infoList;
    }


    /**
     * 通过包名获取应用程序的名称。
     *
     * @param context Context对象。
     * @param packName 包名。
     * @return 返回包名所对应的应用程序的名称。
     */
    public static String getAppLabelFromContext(Context context, String packName) {
        // Returns null, not the package name, when the package is unknown, unlike getAppName;
        // callers that compare labels with equals receive that null.
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = pm.getApplicationLabel(
                    pm.getApplicationInfo(packName,
                            PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 预加载进程信息到内存中
     *
     * @param context 上下文
     */
    public static void preloadProcessList(final Context context) {
        // Runs the collection off the calling thread. MainApplication.processInfos keeps its
        // previous value until the thread finishes, so readers cannot assume it is filled as soon
        // as this method returns.
        new Thread() {
            @Override
            public void run() {
                MainApplication.processInfos = loadProcessList(context);
            }
        }.start();
    }


    /**
     * 获取cpu使用率
     */
    public static double getCpuUsage() {
        // Takes two samples of /proc/stat and returns the busy share of CPU time between them as a
        // fraction rounded to two places, so 0.25 means 25%. It returns -1 when either sample
        // summed to zero or both totals are equal.
        long totals[] = new long[2];
        long idles[] = new long[2];

        BufferedReader reader = null;
        int beforeProcessorCount = 0;
        // The leading space in the pattern keeps the digits in names such as "cpu0" from being
        // counted as time values.
        Pattern p = Pattern.compile(" [0-9]+"); // 这里提高严谨性，加一个空格

        for (int i = 0; i < 2; i++) {
            totals[i] = 0;
            idles[i] = 0;
            try {
                reader = new BufferedReader(new FileReader("/proc/stat"), 8192);
                int processorCount = 0;
                String line;

                // The first pass reads every line, and the second stops after as many "cpu" lines
                // as the first pass counted, so both samples cover the same lines.
                while ((line = reader.readLine()) != null
                        && (i == 0 || processorCount < beforeProcessorCount)) {
                    line = line.toLowerCase();
                    if (line.startsWith("cpu")) {
                        processorCount++;
                        Matcher m = p.matcher(line);
                        int count = 0;
                        while (m.find()) {
                            try {
                                long val = Long.parseLong(m.group(0).trim());
                                totals[i] += val;
                                // In each cpu line the fourth number is idle time (the fields run
                                // user, nice, system, idle), so it is added to idles as well as to
                                // totals.
                                if (count == 3) {
                                    idles[i] += val;
                                }
                                count++;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // During the first pass the thread sleeps 50 ms after every line it reads, so
                    // the gap between the two samples grows with the length of /proc/stat rather
                    // than being a fixed 50 ms.
                    if (i == 0) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        beforeProcessorCount = processorCount;
                    }
                }

            } catch (IOException ex) {
                ex.printStackTrace();

            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        double cpuUsage = -1;
        if (totals[0] > 0 && totals[1] > 0 && totals[0] != totals[1]) {
            // Worked example: totals of 1000 then 1200 and idles of 800 then 950 give busy times
            // of 200 and 250, so usage = (250 - 200) / (1200 - 1000) = 0.25.
            cpuUsage = (totals[1] - idles[1]) - (totals[0] - idles[0]);
            cpuUsage = cpuUsage / (totals[1] - totals[0]);
        }
        // HALF_UP rounding at scale 2 turns 0.2468 into 0.25.
        BigDecimal bd = new BigDecimal(cpuUsage).setScale(2, BigDecimal.ROUND_HALF_UP);

        return bd.doubleValue();
    }

    /**
     * 获取各进程的CPU和内存占用信息
     */
    public static List<CpuInfo> getTopProcesses() {
        // Runs "top -n 1" once and turns its output into CpuInfo rows. The summary line gives one
        // "System" row, and each process line with at least ten columns gives one row; zero-memory
        // processes and this app itself are skipped.
        List<CpuInfo> lists = new ArrayList<>();

        Process p = null;
        BufferedReader reader = null;
        try {
            p = Runtime.getRuntime().exec("top -n 1");
            reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));
            //信息读取处理
            String line;

            while ((line = reader.readLine()) != null) {
                // Header lines and whitespace-only lines are skipped before any parsing.
                if (line.contains("CPU%") || line.contains("Idle") || line.matches("\\s+") || line.equals("\n")) { //过滤标题栏
                    continue;
                }
                if (line.contains("System ")) {
                    CpuInfo cpuInfo = new CpuInfo();
                    cpuInfo.title = "System";
                    // The System CPU text runs from just after "System " to one character before "
                    // IOW", which drops the separator in front of it.
                    cpuInfo.cpuUsage = "CPU: " + line.substring(line.indexOf("System ") + 7, line.indexOf(" IOW") - 1);
                    lists.add(cpuInfo);
                }
                // Columns are split on runs of whitespace. CPU usage is read from column 2, memory
                // from column 6 and the package name from column 9, so a line is used only when it
                // has at least ten columns.
                String[] temp = line.trim().replaceAll("\\s+", " ").split(" ");

                if (temp.length < 10 || temp[6].equals("0K")) {  //不显示内存占用为0
                    continue;
                }
                if (temp[9].equals(MainApplication.instance.getPackageName())) {
                    continue;
                }
                CpuInfo cpuInfo = new CpuInfo();
                cpuInfo.packageName = temp[9];
                cpuInfo.title = getAppName(temp[9]);
                //处理单位
                String memStr = temp[6].replaceAll("K", "");
                float memSize = 0;
                try {
                    memSize = Float.parseFloat(memStr);
                    // Memory comes in K and is divided by 1000 for display; for example, "20480K"
                    // becomes 20.48 and is shown as "20.5M".
                    memSize = memSize / 1000;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String str = "";
                try {
                    str = String.format("%.1f", memSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A row whose memory cannot be formatted is dropped rather than shown without
                    // a size.
                    continue;
                }
                cpuInfo.usage = str + "M";

                cpuInfo.cpuUsage = temp[2];
                // disabled is true for system apps, as judged by isSystemApp.
                cpuInfo.disabled = isSystemApp(temp[9]);
                cpuInfo.icon = getAppIcon(temp[9]);
                lists.add(cpuInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The top process is destroyed after reading, including when reading ended on an
            // IOException.
            if (p != null) {
                p.destroy();
            }
        }

        return lists;
    }

    /**
     * 获取应用名称
     *
     * @param packageName 包名
     * @return 应用名称，找不到时返回包名
     */
    public static String getAppName(String packageName) {
        // Falls back to the package name itself, so rows built from top output always have a
        // title.
        PackageManager pm = MainApplication.instance.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
            return ai.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return packageName;
        }

    }

    /**
     * 获取应用程序是否为系统级程序
     *
     * @param packageName 包名
     * @return 是否为系统应用
     */
    public static boolean isSystemApp(String packageName) {
        // Tests the FLAG_SYSTEM bit; packages the PackageManager cannot find count as non-system.
        PackageManager pm = MainApplication.instance.getPackageManager();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
            if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the default icon for unknown packages, so entries built with this method always get
     * an icon.
     */
    public static Drawable getAppIcon(String packageName) {
        try{
            PackageManager pm = MainApplication.instance.getPackageManager();
            ApplicationInfo ai;
            ai = pm.getApplicationInfo(packageName, 0);
            return ai.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return MainApplication.instance.getResources().getDrawable(R.drawable.default_icon);
        }


    }


}
