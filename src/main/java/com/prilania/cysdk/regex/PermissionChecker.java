package com.prilania.cysdk.regex;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission results are cached in statics; every getter returns false until init has run.
 */
public class PermissionChecker {
  private static boolean networkStatePermitted;
  private static boolean hasInternet;
  private static boolean storagePermitted;
  private static boolean overlayPermitted;
  private static boolean fineLocationPermitted;
  private static boolean coarseLocationPermitted;
  private static boolean phoneStatePermitted;

  private static boolean initialized = false;

  public static boolean getNetworkState() {
    return networkStatePermitted;
  }

  public static boolean getStorage() {
    return storagePermitted;
  }

  public static boolean getOverlay() {
    return overlayPermitted;
  }

  //初始化工作
  public static void init(Context ctx) {
    // Only the first call checks; a permission granted later is not seen.
    if (!initialized) {
      hasInternet = hasPermission(ctx, "android.permission.INTERNET");
      networkStatePermitted = hasPermission(ctx, "android.permission.ACCESS_NETWORK_STATE");
      storagePermitted = hasPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE");
      overlayPermitted = hasPermission(ctx, "android.permission.SYSTEM_ALERT_WINDOW");
      fineLocationPermitted = hasPermission(ctx, "android.permission.ACCESS_FINE_LOCATION");
      coarseLocationPermitted = hasPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION");
      phoneStatePermitted = hasPermission(ctx, "android.permission.READ_PHONE_STATE");
      initialized = true;
    }
  }

  /**
   * 检查权限（配置文件里面）
   */
  public static boolean hasPermission(Context ctx, String permission) {
    // True only when the package manager reports PERMISSION_GRANTED for this package.
    return PackageManager.PERMISSION_GRANTED == ctx.getPackageManager().checkPermission(permission, ctx.getPackageName());
  }

  public static boolean hasLocation() {
    // Requires both fine and coarse location; either one alone gives false.
    return fineLocationPermitted && coarseLocationPermitted;
  }

  public static boolean getPhoneState() {
    return phoneStatePermitted;
  }
}
