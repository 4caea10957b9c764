package app.battery;

import java.io.File;
import java.util.Locale;

public class FileUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Two decimals and a unit, e.g. 12939428 gives "12.34MB". */
    public static String formatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }

    /** The number formatSize shows, e.g. 12.34 for 12939428. */
    public static float toSizeValue(long size) {
        return Float.parseFloat(formatSize(size).replaceAll("[a-zA-Z]", ""));
    }

    /** The size of a file, or of everything below a directory. */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
