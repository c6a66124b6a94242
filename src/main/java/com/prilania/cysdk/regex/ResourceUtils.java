package com.prilania.cysdk.regex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.MessageFormat;

/**
 * 按名称访问 SDK 资源（布局、id、字符串、颜色、图片）。资源放在应用包中，通过 getIdentifier 查找。
 */
public class ResourceUtils {
  private static Context context;
  private static String packageName;

  /**
   * 资源都在宿主应用的包里，appId 不参与查找
   */
  public static void init(Context ctx, String appId) {
    context = ctx.getApplicationContext();
    packageName = context.getPackageName();
  }

  public static boolean isInitialized() {
    return context != null;
  }

  private static int getIdentifier(String name, String type) {
    if (context == null) {
      return 0;
    }
    return context.getResources().getIdentifier(name, type, packageName);
  }

  /**
   * 依次按 drawable、id、layout、string、color 查找，都没有时返回 0
   */
  public static int getResourceId(String name) {
    String[] types = {"drawable", "id", "layout", "string", "color"};
    for (String type : types) {
      int id = getIdentifier(name, type);
      if (id != 0) {
        return id;
      }
    }
    return 0;
  }

  public static int getViewId(String name) {
    return getIdentifier(name, "id");
  }

  public static String getString(String name) {
    int id = getIdentifier(name, "string");
    return id == 0 ? "" : context.getString(id);
  }

  /**
   * 有参数时按 {0}、{1} 的格式填入
   */
  public static String getString(String name, Object[] args) {
    String str = getString(name);
    return args == null || args.length == 0 ? str : MessageFormat.format(str, args);
  }

  public static int getColor(String name) {
    return context.getResources().getColor(getIdentifier(name, "color"));
  }

  public static Drawable getDrawable(String name) {
    return context.getResources().getDrawable(getIdentifier(name, "drawable"));
  }

  /**
   * 布局不存在时返回 null
   */
  public static View inflateLayout(String name, ViewGroup root, boolean attachToRoot) {
    int id = getIdentifier(name, "layout");
    if (id == 0) {
      return null;
    }
    return LayoutInflater.from(context).inflate(id, root, attachToRoot);
  }

  /**
   * 应用的版本号，取不到时为 0
   */
  public static int getVersionCode() {
    try {
      return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
    } catch (Exception e) {
      return 0;
    }
  }
}
