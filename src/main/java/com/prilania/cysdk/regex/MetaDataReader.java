package com.prilania.cysdk.regex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.cysdk.R;
import com.prilania.cysdk.collection.ListViewDetector;
import com.prilania.cysdk.data.CyclicIndexer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取清单 meta-data，以及圈选时用到的视图判断和坐标计算。
 */
public class MetaDataReader {
  /**
   * 匹配 xpath 中的序号部分，如 "/LinearLayout[2]" 中的 "[2]"
   */
  public static Matcher xpathMatcher = Pattern.compile("\\[[0-9]+\\]").matcher("");

  /**
   * 读取不到时返回空 Bundle
   */
  public static Bundle getMetaData(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData != null) {
        return info.metaData;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return new Bundle();
  }

  public static int dp2px(Context context, int dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /**
   * 控件类型，随圈选元素一起上报
   */
  public static String getNodeType(View view) {
    if (view instanceof WebView) {
      return "webview";
    } else if (ListViewDetector.isListView(view)) {
      return "list";
    } else if (view instanceof EditText) {
      return "input";
    } else if (view instanceof Button || view instanceof CompoundButton) {
      return "button";
    } else if (view instanceof TextView) {
      return "text";
    } else if (view instanceof ImageView) {
      return "image";
    }
    return "view";
  }

  /**
   * 控件在屏幕上的区域，depth 为其在视图树中的层级（根为 0）
   */
  public static void getViewBounds(View view, Rect rect, int depth) {
    getViewBounds(view, rect, depth, new int[2]);
  }

  /**
   * 同上，location 作为取坐标用的缓冲
   */
  public static void getViewBounds(View view, Rect rect, int depth, int[] location) {
    view.getLocationOnScreen(location);
    rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
  }

  /**
   * 控件在屏幕上的区域，超出根视图区域的部分被裁掉
   */
  public static void getViewRect(View view, Rect rect, Rect rootRect) {
    getViewBounds(view, rect, 0);
    if (rootRect != null && !rect.intersect(rootRect)) {
      rect.setEmpty();
    }
  }

  /**
   * CollectionManager.ignoredView 标记过的控件
   */
  public static boolean isIgnored(View view) {
    Object tag = view.getTag(R.id.c_path);
    return tag instanceof CyclicIndexer && ((CyclicIndexer) tag).mode == 1;
  }

  /**
   * 可圈选的控件：未被忽略，且可点击、可输入、是列表或 WebView
   */
  public static boolean isSelectableView(View view) {
    return !isIgnored(view) && (view.isClickable() || view.isLongClickable() || view instanceof EditText
        || view instanceof WebView || ListViewDetector.isListView(view));
  }

  /**
   * 以 "*" 开头的 xpath 匹配以其余部分结尾的 xpath；不带序号的 xpath 匹配去掉序号后相同的 xpath。
   */
  public static boolean isSameXPath(String left, String right) {
    if (left == null || right == null) {
      return left == right;
    }
    if (left.equals(right)) {
      return true;
    }
    if (left.startsWith("*")) {
      return right.endsWith(left.substring(1));
    }
    return left.equals(right.replaceAll("\\[[0-9]+\\]", ""));
  }
}
