/*
 * Caches the host app's package name, version name and version code from the package manager; init
 * must run before the getters, which return null until then.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {
	private static String packageName;
	private static String versionCode;
	private static String versionName;
	private static Context packageContext;

	public static boolean init(Context context) {
		boolean isInit = true;
		PackageInfo info;

		// Reads the package only once: after packageContext is set, later calls return true at
		// once. If createPackageContext fails, packageContext stays null, init returns false, and
		// a later call tries again.
		if (packageContext == null) {
			try {
				packageName = context.getPackageName();

				packageContext = context.createPackageContext(packageName,
						Context.CONTEXT_IGNORE_SECURITY);

				info = packageContext.getPackageManager().getPackageInfo(
						packageName, 0);

				versionName = info.versionName;
				versionCode = info.versionCode + "";

			} catch (PackageManager.NameNotFoundException e) {
				// 忽略，下面根据 packageContext 判断是否成功
			}
			if (packageContext == null) {
				isInit = false;
			}
		}
		return isInit;
	}

	public static String getVersionName() {
		return versionName;
	}

	public static String getPackageName() {
		return packageName;
	}

	public static String getVersionCode() {
		return versionCode;
	}
}
