package com.talrivel.saas.util;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

/**
 * Free space on the external storage, shown on the download pages.
 */
public class StorageUtils {

    /** Available bytes on the external storage. */
    public static long checkStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    /** A byte count as "B", "KB", "MB" or "GB" text, e.g. 1536 -> "1.5 KB". */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.getDefault(), "%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.getDefault(), "%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.getDefault(), "%.1f KB", (float) size / kb);
        }
        return String.format(Locale.getDefault(), "%d B", size);
    }
}
