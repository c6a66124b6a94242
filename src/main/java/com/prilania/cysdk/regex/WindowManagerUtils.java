package com.prilania.cysdk.regex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.HViewGroup;
import com.prilania.cysdk.collection.ViewAreaComparator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Reads the root views of all windows through hidden framework fields found by reflection, and
 * names each window by its type.
 */
public class WindowManagerUtils {
  private static boolean reflectionInitialized = false;
  private static boolean viewsIsList = false;
  private static boolean viewsIsArray = false;
  private static Field viewsField;
  private static Object windowManagerGlobal;
  private static Class decorViewClass;
  private static Class popupDecorViewClass;
  public static Comparator<View> viewOrderComparator = new ViewAreaComparator();

  public static void initReflection() {
    // Runs once. The flag is set even when lookups fail, so failures are not retried and the
    // fields stay null.
    if (!reflectionInitialized) {
      String className, instanceFieldName;
      // From API 17 the roots live in WindowManagerGlobal. Earlier levels use WindowManagerImpl,
      // whose instance field was renamed at API 13.
      if (Build.VERSION.SDK_INT >= 17) {
        className = "android.view.WindowManagerGlobal";
        instanceFieldName = "sDefaultWindowManager";
      } else {
        className = "android.view.WindowManagerImpl";
        instanceFieldName = Build.VERSION.SDK_INT >= 13 ? "sWindowManager" : "mWindowManager";
      }

      // Locate the window manager instance and its list of root views
      try {
        Class wmClass = Class.forName(className);
        viewsField = wmClass.getDeclaredField("mViews");
        Field instanceField = wmClass.getDeclaredField(instanceFieldName);
        viewsField.setAccessible(true);

        // mViews is an ArrayList on some levels and a View[] on others. If it is neither, both
        // flags stay false and getRootViews returns an empty array.
        if (viewsField.getType() == ArrayList.class) {
          viewsIsList = true;
        } else if (viewsField.getType() == View[].class) {
          viewsIsArray = true;
        }

        instanceField.setAccessible(true);
        // The instance field is static, so no receiver is passed.
        windowManagerGlobal = instanceField.get(null);
      } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
      }

      // On API 23 DecorView may be nested in PhoneWindow or stand alone, so both names are tried.
      // If the class is not found it stays null and class comparisons never match.
      try {
        if (Build.VERSION.SDK_INT == 23) {
          try {
            decorViewClass = Class.forName("com.android.internal.policy.PhoneWindow$DecorView");
          } catch (ClassNotFoundException e) {
            decorViewClass = Class.forName("com.android.internal.policy.DecorView");
          }
        } else {
          decorViewClass = Class.forName("com.android.internal.policy.impl.PhoneWindow$DecorView");
        }
      } catch (ClassNotFoundException e) {
      }

      try {
        if (Build.VERSION.SDK_INT == 23) {
          popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupDecorView");
        } else {
          popupDecorViewClass = Class.forName("android.widget.PopupWindow$PopupViewContainer");
        }
      } catch (ClassNotFoundException e) {
      }

      reflectionInitialized = true;
    }
  }

  /**
   * Get root views of all windows, or the current activity's decor view as fallback.
   */
  public static View[] getRootViews() {
    // Falls back to the current activity's decor view only when the window manager instance was
    // not found; otherwise empty when nothing is read.
    View[] views = new View[0];
    if (windowManagerGlobal == null) {
      Activity act = DeviceInfoCollector.getInstance().getActivity();
      if (act != null) {
        views = new View[] { act.getWindow().getDecorView() };
      }
    } else {
      try {
        if (viewsIsList) {
          // toArray with an empty array allocates a new array of the right size.
          views = ((ArrayList<View>) viewsField.get(windowManagerGlobal)).toArray(views);
        } else if (viewsIsArray) {
          // The framework's own array is returned as is.
          views = (View[]) viewsField.get(windowManagerGlobal);
        }
      } catch (Exception e) {
      }
    }

    return views;
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static View[] getSortedRootViews() {
    View[] roots = getRootViews();
    // Zero or one root needs no sorting.
    if (roots.length > 1) {
      // Copied first so the window manager's array is not reordered in place.
      roots = Arrays.copyOf(roots, roots.length);
      Arrays.sort(roots, viewOrderComparator);
    }
    return roots;
  }

  /**
   * Returns the first child only if it is an HViewGroup; null for no children or any other view.
   */
  public static HViewGroup getFirstChildHost(View window) {
    if (window instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) window;
      if (vg.getChildCount() > 0) {
        View first = vg.getChildAt(0);
        if (first instanceof HViewGroup) {
          return (HViewGroup) first;
        }
      }
    }
    return null;
  }

  public static String getMainWindowTag() {
    return "/MainWindow";
  }

  /**
   * Type 1 is the main window. Decor views below 99 (the application range) are dialogs, popup
   * containers below 1999 are popups, and anything else below 2999 is custom. Without window
   * params, the class alone decides.
   */
  public static String getWindowType(View window) {
    ViewGroup.LayoutParams params = window.getLayoutParams();
    if (params != null && (params instanceof WindowManager.LayoutParams)) {
      int type = ((WindowManager.LayoutParams) params).type;
      if (type == WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW) { // type ==  1
        return "/MainWindow";
      } else if (type < 99 && window.getClass() == decorViewClass) {
        return "/DialogWindow";
      } else if (type < 1999 && window.getClass() == popupDecorViewClass) {
        return "/PopupWindow";
      } else if (type < 2999) {
        return "/CustomWindow";
      }
    }

    Class wc = window.getClass();
    return wc == decorViewClass ? "/DialogWindow" : (wc == popupDecorViewClass ? "/PopupWindow" : "/CustomWindow");
  }

  /**
   * Same rule as getFirstChildHost.
   */
  public static HViewGroup getHostChild(View window) {
    if (window instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) window;
      if (vg.getChildCount() > 0) {
        View child = vg.getChildAt(0);
        if (child instanceof HViewGroup) {
          return (HViewGroup) child;
        }
      }
    }
    return null;
  }
}
