package app.battery;

import java.io.File;
import java.util.Locale;

/** File sizes and deletion for the junk cleaner. */
public class FileUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static int unitIndex(long size) {
        int i = 0;
        double value = size;
        while (value >= 1024 && i < UNITS.length - 1) {
            value /= 1024;
            i++;
        }
        return i;
    }

    /** The size's number in the unit formatSize picks, e.g. 12.34 for "12.34MB". */
    public static float toSizeValue(long size) {
        return (float) (size / Math.pow(1024, unitIndex(size)));
    }

    /** Two decimals and a unit with no space, e.g. "12.34MB". */
    public static String formatSize(long size) {
        return String.format(Locale.US, "%.2f%s", toSizeValue(size), UNITS[unitIndex(size)]);
    }

    /** Length of a file, or the total of all files under a directory. */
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

    /** Deletes a file, or a directory with everything under it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
