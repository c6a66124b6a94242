/*
 * Reads memory figures from ActivityManager: the free system memory, and the Dalvik private dirty
 * memory of the process named after the app package.
 */
package com.prilania.cysdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.List;

/**
 * 获取系统可用内存和当前app的 Dalvik 私有内存
 *
 */
public class MemoryUtils {

	/**
	 * 获取可用内存
	 * 
	 * @param context	上下文对象
	 * @return 系统可用内存
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(outInfo);
		// availMem is in bytes.
		return outInfo.availMem;
	}

	/**
	 * 获取当前应用的 Dalvik 私有脏内存（字节）
	 * 
	 * @param context	上下文对象
	 * @return	当前应用的 Dalvik 私有脏内存，找不到进程时为空串
	 */
	public static String getProcessMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> listProcess = activityManager.getRunningAppProcesses();
		// Depends on AppInfo.init having run; before that the package name is null, no process
		// matches, and "" is returned.
		String appPackName = AppInfo.getPackageName();
		
		for (ActivityManager.RunningAppProcessInfo appProcess : listProcess) {
			String processName = appProcess.processName;
			// Only the process whose name equals the package exactly is measured; processes with a
			// suffixed name do not match.
			if (!StringUtils.isEmpty(processName) && processName.equals(appPackName)) {
				int pid = appProcess.pid;
				Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(new int[] { pid });
				// 取不到内存信息时按找不到进程处理
				if (memoryInfo == null || memoryInfo.length == 0) {
					return "";
				}
				// dalvikPrivateDirty is in kilobytes; shifting left by 10 multiplies by 1024, so
				// 2048 KB becomes "2097152" bytes.
				return (memoryInfo[0].dalvikPrivateDirty << 10) + "";
			}
		}
		
		return "";
	}
}
