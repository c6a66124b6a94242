/*
 * Measures and clears the app's cache directories: the internal one always, and the external one
 * only when external storage reads as mounted. getCacheSize sums byte counts from the recursive
 * getFileSize walk and hands the total to formatSize. clearCache removes both trees through the
 * recursive deleteDirectory.
 */
package com.dorrefen.investment.helper;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 封装了缓存相关的工具方法。
 */
public class CacheHelper {

    /**
     * Both sizes are added as bytes before formatting, so the result is one string such as "1.50
     * MB".
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth first, children before their directory, because File.delete removes only empty
     * directories. It returns false at the first child that cannot be deleted. When every child
     * succeeds, the root directory passed in is deleted too.
     */
    private static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir != null && dir.delete();
    }

    /**
     * Any exception during the walk is caught and printed, and the bytes counted before it are
     * returned. A plain file lists as null, so passing one in yields 0.
     */
    public static long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFileSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;

    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Divides by 1024 at each step and rounds half up to two places. For example, 1536 gives
        // 1.5 KB, printed "1.50 KB". Below 1024 the raw double is printed, so 512 gives "512.0 B".
        // Totals of 1024 GB or more are shown in TB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + " B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
        }
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
    }
}
