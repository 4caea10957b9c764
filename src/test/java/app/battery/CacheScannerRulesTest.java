/*
 * Checks one full CacheScanner pass over a small external-storage tree. Files are written under
 * the storage root and one package is registered as installed. The scan is then started and
 * awaited through its listener, and each category's list, size and the grand total are compared
 * with the files placed. Paths that fit no category, and data of installed or non-"com." packages,
 * must add nothing.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.valvora.antivirus.batterysaver.utils.ApkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The junk scan's categories, as the junk-clean screen lists and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class CacheScannerRulesTest {

    /**
     * Creates any missing parent folders and fills the file with size zero bytes, so its length is
     * exactly the number given; the file is returned so its absolute path can be compared with the
     * APK entry later.
     */
    private static File write(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scanSortsStorageIntoCategoriesAndKeepsInstalledAppData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering the package through the shadow package manager is what makes
        // Android/data/com.kept.app count as installed rather than residual.
        PackageInfo kept = new PackageInfo();
        kept.packageName = "com.kept.app";
        kept.applicationInfo = new ApplicationInfo();
        kept.applicationInfo.packageName = kept.packageName;
        shadowOf(app.getPackageManager()).installPackage(kept);

        File root = Environment.getExternalStorageDirectory();
        write(root, "Android/data/com.kept.app/cache/a", 1000);   // installed: kept, not walked
        write(root, "Android/data/com.gone.app/files/b", 2000);   // residual
        write(root, "Android/data/org.other/c", 4000);            // not "com.": ignored
        write(root, "Pictures/imgCache/d", 300);
        write(root, "DCIM/.thumbnails/e", 50);
        write(root, "logs/f", 70);
        write(root, "Download/run.log", 20);
        File apk = write(root, "Download/broken.apk", 100);
        write(root, "Download/keep.bin", 5000);                   // no category

        CacheScanner scanner = new CacheScanner(app);
        // The results are not taken as ready when startScan returns: only onScanFinished releases
        // the latch, which is waited on for up to 20 seconds, and the other two callbacks are
        // ignored.
        CountDownLatch done = new CountDownLatch(1);
        scanner.setListener(new CacheScanner.ScanListener() {
            public void onSizeChanged() { }
            public void onProgress() { }
            public void onScanFinished() { done.countDown(); }
        });
        scanner.startScan();
        assertTrue(done.await(20, TimeUnit.SECONDS));

        assertEquals(1, scanner.getAppDataDirs().size());
        assertEquals("com.gone.app", scanner.getAppDataDirs().get(0).getName());
        assertEquals(2000, scanner.getAndroidDataSize());
        assertEquals(1, scanner.getCacheFiles().size());
        assertEquals("imgCache", scanner.getCacheFiles().get(0).getName());
        assertEquals(300, scanner.getCacheFilesSize());
        assertEquals(50, scanner.getThumbnailSize());
        assertEquals(2, scanner.getLogFiles().size());
        assertEquals(90, scanner.getLogSize());

        // The zero-filled broken.apk is no valid package, so its entry is expected to be marked
        // damaged and to fall back to the file name as its app name.
        assertEquals(1, scanner.getApkInfos().size());
        ApkInfo info = scanner.getApkInfos().get(0);
        assertTrue(info.isDamaged);
        assertEquals("broken.apk", info.appName);
        assertEquals(apk.getAbsolutePath(), info.apkPath);

        // The package cache figure is read back from the scanner because the test never sets it;
        // the rest is residual 2000, cache 300, thumbnails 50, logs 20 + 70 = 90 and the APK 100,
        // while the 1000, 4000 and 5000 byte files stay out.
        assertEquals(scanner.getPackageCacheTotal() + 2000 + 300 + 50 + 90 + 100, scanner.getTotalSize());
    }
}
