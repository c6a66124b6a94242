/*
 * Answers two device-state questions: whether this app's own process is in the foreground, and
 * whether free external storage has fallen below a threshold given in megabytes.
 */
package com.dorrefen.investment.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.List;

/**
 * 关于app状态相关的工具类
 */
public class AppStateUtils {

    /**
     * 当前app 时候在前台
     *
     * @param context context
     * @return 是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            // Only a process named exactly like the package counts, so extra processes of the same
            // app with a suffixed name are ignored; any importance other than foreground yields
            // false.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否存储空间不足
     *
     * @param size size
     * @return 是否存储空间不足
     */
    public static boolean isStorageLow(int size) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Integer division rounds down: 1,000,000 free blocks of 4096 bytes give 4,096,000,000
        // bytes, which is 3906 MB.
        long availableMb = (availableBlocks * blockSize) / 1024 / 1024;
        // size is compared as megabytes; free space exactly equal to size is not reported as low.
        return availableMb < size;
    }
}
