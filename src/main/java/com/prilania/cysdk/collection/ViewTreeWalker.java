/*
 * Decides which root windows get walked and starts a ViewElement traversal from each, reporting
 * views through an EventHandler. traverseViews first counts roots named "/MainWindow", since that
 * count changes how isTraversable filters. For each root that passes, it takes the first child of
 * the host returned by WindowManagerUtils.getHostChild and hands it to reportView. The
 * isInListView helpers walk a view's ancestors independently, using the reflective handles held in
 * ListViewDetector.
 */
package com.prilania.cysdk.collection;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;

import com.prilania.cysdk.circle.PartFrameLayout;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.regex.WindowManagerUtils;
import com.prilania.cysdk.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class ViewTreeWalker {

    private static List<String> pathList = new ArrayList<>();

    static ActivityRegistry getHelper() {
        return ActivityRegistry.getInstance();
    }

    /**
     * The decor view recorded by ActivityRegistry passes even when several main windows exist.
     * Otherwise, with multiple main windows, a root named "/MainWindow" is rejected, so only the
     * registered decor is walked among them.
     */
    public static boolean isTraversable(View view, String path, boolean possibleMultiWindow) {
        // 校验是否是真实的 DecorView
        if (view.hashCode() == ActivityRegistry.getInstance().getDecorViewHash()) {
            return true;
        }

        // 非 DecorView：须为非占位视图的 ViewGroup；存在多个主窗口时再做可见性与尺寸过滤
        return !(view instanceof PartFrameLayout) && view instanceof ViewGroup
                && (!possibleMultiWindow
                || (view.getWindowVisibility() != View.GONE && view.getVisibility() == View.VISIBLE
                && !TextUtils.equals(path, "/MainWindow") && view.getWidth() != 0 && view.getHeight() != 0));
    }

    /**
     * Example: roots named "/MainWindow", "/MainWindow", "/Popup" give 2.
     */
    public static int countMainWindows(View[] vs) {
        int count = 0;
        ActivityRegistry helper = getHelper();
        for (View view : vs) {
            count += (helper.getViewName(view).equals("/MainWindow")) ? 1 : 0;
        }

        return count;
    }

    /**
     * The main-window count is taken once over the whole array, so every root in this call is
     * judged against the same flag.
     */
    public static void traverseViews(View[] vs, EventHandler handler) {
        // 是否存在多个主窗口
        boolean multiWindow = countMainWindows(vs) > 1;

        ActivityRegistry helper = getHelper();
        try {
            for (View view : vs) {
                String path = helper.getViewName(view);
                if (!isTraversable(view, path, multiWindow)) {
                    continue;
                }

                // 不遍历自定义窗口
                if (TextUtils.equals(path, "/CustomWindow")) {
                    continue;
                }

                HViewGroup vg = WindowManagerUtils.getHostChild(view);
                if (vg != null) {
                    reportView(vg.getChildAt(0), path, handler);
                }
            }
        } catch (OutOfMemoryError ex) {
        }

    }

    public static void reportView(View view, String path, EventHandler handler) {
        if (view == null) {
            return;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // True only when the view sits exactly at screen origin (0,0).
        boolean globalVzero = location[0] == 0 && location[1] == 0;

        // A pressed view is passed with state 2; otherwise 0.
        int state = view.isPressed() ? 2 : 0;
        // Example: " /MainWindow " trims to "/MainWindow" and becomes "MainWindow", which is
        // passed as all three path arguments.
        String vpath = stripLeadingSlash(path.trim());
        new ViewElement(view, 0, -1, state, ViewElement.getViewIndex(view), globalVzero, false, false, vpath, vpath, vpath, "", handler).traverse();
    }

    /**
     * Only one leading slash is removed, so "//a" yields "/a"; input that StringUtils.isEmpty
     * treats as empty is returned unchanged.
     */
    private static String stripLeadingSlash(String path) {
        String result = path;

        if (!StringUtils.isEmpty(path)
                && path.indexOf("/") == 0) {
            result = path.substring(1, path.length());
        }

        return result;
    }

    public static boolean isInListView(View v) {
        boolean found = false;

        if (v != null) {

            ViewParent parent = v.getParent();
            while (parent != null) {
                // When DETECT_LISTVIEW_CHILD is set, any view with at least one parent counts as
                // inside a list.
                if (parent instanceof AbsListView || ListViewDetector.DETECT_LISTVIEW_CHILD) {
                    found = true;
                    break;
                }
                try {
                    // 通过反射判断父视图是否为目标列表类且满足检查条件
                    if (ListViewDetector.listClassFound && parent.getClass().equals(ListViewDetector.listClass)) {
                        if ((Boolean) ListViewDetector.checkMethod.invoke(ListViewDetector.delegateMethod.invoke(parent))) {
                            found = true;
                            break;
                        }
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                parent = parent.getParent();
            }
        }

        return found;
    }

    public static boolean isInListViewStrict(View v) {
        boolean found = false;

        if (v != null) {

            ViewParent parent = v.getParent();
            while (parent != null) {
                // Same as isInListView, except that ListViewDetector.isListParent replaces the
                // AbsListView check and strictCheckMethod is used on the delegate.
                if (ListViewDetector.DETECT_LISTVIEW_CHILD || ListViewDetector.isListParent(parent)) {
                    found = true;
                    break;
                }
                try {
                    if (ListViewDetector.listClassFound && parent.getClass().equals(ListViewDetector.listClass)) {
                        if ((Boolean) ListViewDetector.strictCheckMethod.invoke(ListViewDetector.delegateMethod.invoke(parent))) {
                            found = true;
                            break;
                        }
                    }
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                parent = parent.getParent();
            }
        }

        return found;
    }
}
