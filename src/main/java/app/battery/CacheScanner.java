/*
 * Measures reclaimable storage on a background thread. startScan first asks the package manager,
 * by reflection, for each installed app's cache size, then sizes qualifying folders under external
 * Android/data, then walks external storage sorting entries into cache, thumbnail, log, empty and
 * APK lists. Every found size goes into totalSize through addToTotal and also into a per-category
 * total read by the getters. The listener gets size-changed or progress callbacks during the scan
 * and onScanFinished at the end, while the scanThread field acts as a stop token that each loop
 * checks. freeStorage separately asks the package manager to free space and waits for its answer.
 */
package app.battery;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valvora.antivirus.batterysaver.utils.ApkInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CacheScanner {
    private List<File> appDataDirs;
    private String currentPath = null;
    private Context context;
    /**
     * Sum over all categories and package caches, raised only through addToTotal; compared with
     * lastProgress to choose between onSizeChanged and onProgress.
     */
    private long totalSize;
    /**
     * Sum of app cache sizes added by the package-stat observer callbacks, not by the scan loop
     * itself.
     */
    private long packageCacheTotal;
    private long cacheFilesTotal;
    private long thumbnailSize;
    private long logTotal;
    private long androidDataSize;

    private ArrayList<File> cacheFiles;
    /**
     * Measured with SystemClock.currentThreadTimeMillis, so the callback throttle counts CPU time
     * this thread ran, not wall time.
     */
    private long lastUpdateTime;
    /**
     * Value of totalSize at the last listener callback; any difference means the found size grew
     * since then.
     */
    private long lastProgress;
    private volatile Thread scanThread;
    private ArrayList<File> thumbnailFiles;
    private ArrayList<File> emptyFiles;
    private ArrayList<File> logFiles;
    /**
     * Rebuilt by each loadPackageCaches call and filled from observer callbacks that lock on this
     * list.
     */
    private ArrayList<AppCacheInfo> cacheInfos;
    private ArrayList<ApkInfo> apkInfos;
    private ScanListener listener;
    /**
     * Reflected methods are cached after the first successful lookup, so later scans skip
     * getMethod.
     */
    private Method sizeInfoMethod;
    private Method freeStorageMethod;

    public interface ScanListener {
        // Called when the total found size has grown.
        void onSizeChanged();

        // Called while scanning when the total found size has not changed.
        void onProgress();

        // Called once the scan has finished.
        void onScanFinished();
    }

    public long getAndroidDataSize() {
        return androidDataSize;
    }

    public long getPackageCacheTotal() {
        return this.packageCacheTotal;
    }

    public long getThumbnailSize() {
        return this.thumbnailSize;
    }

    public long getLogSize() {
        return this.logTotal;
    }

    public List<File> getCacheFiles() {
        return this.cacheFiles;
    }

    public List<File> getThumbnailFiles() {
        return this.thumbnailFiles;
    }

    public List<File> getLogFiles() {
        return this.logFiles;
    }

    public List<ApkInfo> getApkInfos() {
        return this.apkInfos;
    }

    public List<AppCacheInfo> getCacheInfos() {
        return this.cacheInfos;
    }

    public List<File> getAppDataDirs() {
        return appDataDirs;
    }

    public CacheScanner(Context context) {
        this.context = context;
    }

    public void setListener(ScanListener scanListener) {
        this.listener = scanListener;
    }

    /**
     * Resets every list and total except cacheInfos, which loadPackageCaches resets. The getters
     * return these live lists, so reads during a scan see partial results.
     */
    public void startScan() {
        final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        logFiles = new ArrayList<>();
        emptyFiles = new ArrayList<>();
        thumbnailFiles = new ArrayList<>();
        cacheFiles = new ArrayList<>();
        apkInfos = new ArrayList<>();
        appDataDirs = new ArrayList<>();
        totalSize = 0;
        packageCacheTotal = 0;
        cacheFilesTotal = 0;
        logTotal = 0;
        thumbnailSize = 0;
        androidDataSize = 0;
        // The thread is published before it starts so that stopScan, by nulling this field, or a
        // later startScan, by replacing it, ends the loops that check it.
        Thread thread = new Thread() {
            public void run() {
                super.run();
                // Seeds the throttle clock with this thread's CPU time, the same clock
                // scanDirectory compares against.
                lastUpdateTime = SystemClock.currentThreadTimeMillis();
                // Order matters: the storage walk skips every path containing Android/data,
                // because listAndroidDataFiles has already sized those folders.
                loadPackageCaches();

                appDataDirs.addAll(listAndroidDataFiles());
                scanDirectory(rootPath, 0);
                // Reached even after stopScan, since only the inner loops check the thread, so a
                // stopped scan still reports onScanFinished.
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        };
        scanThread = thread;
        thread.start();
    }

    /**
     * Nothing is interrupted; each loop returns at its next check of scanThread.
     * listAndroidDataFiles has no such check and finishes its pass.
     */
    public void stopScan() {
        scanThread = null;
    }

    /**
     * Synchronized so additions from package-stat callbacks and from the scan thread are not lost
     * to interleaving.
     */
    private synchronized void addToTotal(long size) {
        totalSize += size;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCacheFilesSize() {
        return cacheFilesTotal;
    }

    // Recursively scans up to five levels below the given path.
    public void scanDirectory(String str, int i) {
        // Checked at entry and before every child, so a stop takes effect between entries; a call
        // from any thread other than the current scan thread returns at once.
        Thread currThread = scanThread;
        if (currThread != Thread.currentThread()) {
            return;
        }
        File file = new File(str);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // An empty directory is listed but adds nothing to any total.
            if (listFiles.length == 0) {
                emptyFiles.add(file);
            } else {
                for (File fileChild : listFiles) {
                    if (scanThread != Thread.currentThread()) {
                        return;
                    }
                    if (fileChild.isDirectory()) {
                        if (!fileChild.getAbsolutePath().contains("Android/data")) {
                            // Directories are tested as cache, then thumbnail, then log; a match
                            // is sized whole and never entered, e.g. a folder named imageCache
                            // counts once as cache even if it holds logs.
                            if (isCacheFile(fileChild)) {
                                cacheFiles.add(fileChild);
                                long dirSize = FileUtil.getFileSize(fileChild);
                                addToTotal(dirSize);
                                cacheFilesTotal += dirSize;
                                continue;
                            } else if (isThumbnailDir(fileChild)) {
                                thumbnailFiles.add(fileChild);
                                long dirSize2 = FileUtil.getFileSize(fileChild);
                                addToTotal(dirSize2);
                                thumbnailSize += dirSize2;
                                continue;
                            } else if (isLogFile(fileChild)) {
                                logFiles.add(fileChild);
                                long dirSize = FileUtil.getFileSize(fileChild);
                                addToTotal(dirSize);
                                logTotal += dirSize;
                                continue;
                            } else if (i < 5) {
                                scanDirectory(fileChild.getAbsolutePath(), i + 1);
                            }
                        } else {
                            continue;
                        }
                    } else {
                        // Files are tested as log, thumbnail, empty, cache, then APK, so debug.log
                        // counts as a log even if it also looks like a cache; a file matching none
                        // of these is not counted.
                        long childSize = fileChild.length();
                        if (isLogFile(fileChild)) {
                            logFiles.add(fileChild);
                            addToTotal(childSize);
                            logTotal += childSize;
                        } else if (isThumbnailDir(fileChild)) {
                            thumbnailFiles.add(fileChild);
                            addToTotal(childSize);
                            thumbnailSize += childSize;
                        } else if (fileChild.length() == 0) {
                            emptyFiles.add(fileChild);
                            addToTotal(fileChild.length());
                        } else if (isCacheFile(fileChild)) {
                            cacheFiles.add(fileChild);
                            addToTotal(childSize);
                            cacheFilesTotal += childSize;
                        } else if (fileChild.getName().contains(".apk")) {
                            // Any name containing ".apk" is parsed, and the parsed size rather
                            // than length() goes into totalSize; APKs have no separate total.
                            ApkInfo parse = ApkParser.parseApk(context, fileChild);
                            apkInfos.add(parse);
                            addToTotal(parse.size);
                        }
                    }
                    // After each entry at most one callback is made per 30 ms of this thread's CPU
                    // time, on the scan thread; currentPath is updated for every entry regardless.
                    currentPath = fileChild.getAbsolutePath();
                    if (listener != null && SystemClock.currentThreadTimeMillis() - lastUpdateTime > 30) {
                        lastUpdateTime = SystemClock.currentThreadTimeMillis();
                        if (lastProgress != totalSize) {
                            listener.onSizeChanged();
                            lastProgress = totalSize;
                        } else {
                            listener.onProgress();
                        }
                    }
                }
            }
        }
    }

    /**
     * Substring and case-sensitive: "Cache" and "cache" match, "CACHE" does not, and "precache.db"
     * does.
     */
    public boolean isCacheFile(File file) {
        String name = file.getName();
        return name.contains("Cache") || name.contains("cache") || name.contains(".temp") || name.contains(".Temp");
    }

    /**
     * Directories need an exact name, files only a substring: a directory named applogs fails,
     * while a file named applogs.txt matches.
     */
    public boolean isLogFile(File file) {
        if (file.isDirectory()) {
            if (TextUtils.equals(file.getName(), "log") || TextUtils.equals(file.getName(), ".log") || TextUtils.equals(file.getName(), "logs") || TextUtils.equals(file.getName(), "_log")) {
                return true;
            }
        } else if (file.getName().contains(".log") || file.getName().contains("log.txt") || file.getName().contains("_log") || file.getName().contains("logs")) {
            return true;
        }
        return false;
    }

    /**
     * Exact names only; a plain file always gives false.
     */
    public boolean isThumbnailDir(File file) {
        return file.isDirectory() && (TextUtils.equals(file.getName(), ".thumbnails") || TextUtils.equals(file.getName(), ".prenew"));
    }

    /**
     * Requests stats for every installed app through the hidden getPackageSizeInfo, pausing 30 ms
     * per app. Results arrive through observer callbacks, so cacheInfos and the totals may still
     * grow after this returns. Returns null if the method is missing or the scan was stopped.
     */
    public ArrayList<AppCacheInfo> loadPackageCaches() {
        cacheInfos = new ArrayList<>();
        try {
            if (sizeInfoMethod == null) {
                // getMethod on the runtime class finds public methods, including inherited ones.
                sizeInfoMethod = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        }
        List<ApplicationInfo> installedApplications = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        try {
            for (ApplicationInfo applicationInfo : installedApplications) {
                if (scanThread != Thread.currentThread()) {
                    return null;
                }
                sizeInfoMethod.invoke(context.getPackageManager(), applicationInfo.packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean z) {
                        synchronized (cacheInfos) {
                            // Only successful results with a positive cache size are kept; a
                            // package whose info can no longer be found is skipped after printing
                            // the trace.
                            if (z && packageStats.cacheSize > 0) {
                                try {
                                    cacheInfos.add(new AppCacheInfo(packageStats.packageName, context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageStats.packageName, PackageManager.GET_META_DATA)).toString(), context.getPackageManager().getApplicationIcon(packageStats.packageName), packageStats.cacheSize));
                                    addToTotal(packageStats.cacheSize);
                                    packageCacheTotal += packageStats.cacheSize;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                currentPath = applicationInfo.packageName;
                // Unlike scanDirectory, this loop makes a callback for every package with no time
                // throttle.
                if (listener != null) {
                    if (lastProgress != CacheScanner.this.totalSize) {
                        listener.onSizeChanged();
                    } else {
                        listener.onProgress();
                    }
                }
                lastProgress = CacheScanner.this.totalSize;
                SystemClock.sleep(30);
            }
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
            logException(e2);
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        return this.cacheInfos;
    }

    /**
     * Unwraps an InvocationTargetException to its cause before reading the message; the message is
     * neither stored nor returned.
     */
    public final void logException(Exception exception) {
        if (exception instanceof InvocationTargetException) {
            Throwable targetException = ((InvocationTargetException) exception).getTargetException();
            if (targetException != null) {
                targetException.getMessage();
            }
        } else {
            exception.getMessage();
        }
    }

    /**
     * Looks up the hidden freeStorageAndNotify once, requests the data partition's full byte size,
     * then blocks the calling thread on a latch until the observer reports. If invoke throws, no
     * wait happens; an interrupt ends the wait silently.
     */
    public void freeStorage() {
        try {
            if (freeStorageMethod == null) {
                freeStorageMethod = context.getPackageManager().getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return;
        }
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Multiplied as long because the product outgrows int, e.g. 1,000,000 blocks of 4096 bytes
        // is 4,096,000,000 bytes.
        long blockCount = ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize());
        try {
            this.freeStorageMethod.invoke(this.context.getPackageManager(), Long.valueOf(blockCount), new IPackageDataObserver.Stub() {
                public void onRemoveCompleted(String str, boolean z) {
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException interruptedException) {
            }
        } catch (InvocationTargetException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
        }
    }

    /**
     * Keeps entries whose names start with "com.", aren't hidden and aren't in ApkParser's
     * excluded list; each is sized whole, added to both totals and announced with onSizeChanged,
     * while each skipped entry triggers onProgress. A missing or unreadable folder gives an empty
     * list.
     */
    public List<File> listAndroidDataFiles() {
        String dataDir = Environment.getExternalStorageDirectory() + "/Android/data";
        List<String> Aredis = ApkParser.getExcludedPackageNames(context);
        List<File> dataFiles = new ArrayList<>();

        File[] listFiles = new File(dataDir).listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File ft : listFiles) {
                String filename = ft.getName();
                if (!Aredis.contains(filename) && !filename.startsWith(".") && filename.startsWith("com.")) {
                    dataFiles.add(ft);
                    long filesize = FileUtil.getFileSize(ft);
                    addToTotal(filesize);
                    androidDataSize += filesize;
                    if (listener != null) {
                        listener.onSizeChanged();
                    }
                } else {
                    if (listener != null) {
                        listener.onProgress();
                    }
                }
            }
        }
        return dataFiles;
    }
}
