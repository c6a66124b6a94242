package com.prilania.cysdk.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.collection.ViewTreeWalker;
import com.prilania.cysdk.data.WidgetEvent;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.regex.WindowManagerUtils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈选用的悬浮圆圈。点击检查当前页面是否已定义；拖到元素上松开，圈中的元素交给服务器检查；
 * 长按打开圈选菜单。
 */
public class CircleTipWindow extends FrameLayout {
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private TagsWindow tagsWindow;
    private View.OnClickListener tipClickListener;
    private int touchSlop;
    private float downRawX, downRawY;
    private int startX, startY;
    private boolean longPressed = false;
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            showModeChooser();
        }
    };

    /**
     * 遍历时当前元素在屏幕上的区域，由各访问器反复填写
     */
    private Rect curViewRect = new Rect();
    /**
     * 圆圈在屏幕上的区域
     */
    private Rect partLayoutRect = new Rect();
    /**
     * 圆圈中心点的屏幕坐标
     */
    private Point point = new Point();
    private List<ViewElement> viewNodes = new ArrayList<>();
    private ViewElement viewNode;
    private String eventId;
    private boolean moved = false;

    public CircleTipWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        tagsWindow = new TagsWindow(context);

        int size = MetaDataReader.dp2px(context, 48);
        TextView tipView = new TextView(context);
        tipView.setText("圈");
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xCCFF4444);
        tipView.setBackgroundDrawable(circle);
        addView(tipView, new LayoutParams(size, size));

        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setTitle("CircleTipWindow:" + context.getPackageName());
        Point saved = SdkSettings.getInstance().getFloatPosition();
        params.x = saved.x < 0 ? 0 : saved.x;
        params.y = saved.y < 0 ? context.getResources().getDisplayMetrics().heightPixels / 2 : saved.y;
        setLayoutParams(params);
        tagsWindow.setFloatType(type);

        tipClickListener = new TipClickListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 按屏幕坐标拖动：窗口随手指移动，窗口内坐标基本不变，所以不能用窗口内坐标判断移动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = params.x;
                startY = params.y;
                moved = false;
                longPressed = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downRawX);
                int dy = (int) (event.getRawY() - downRawY);
                if (!moved && !longPressed && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    moved = true;
                    removeCallbacks(longPressRunnable);
                }
                if (moved) {
                    params.x = startX + dx;
                    params.y = startY + dy;
                    if (getParent() != null) {
                        windowManager.updateViewLayout(this, params);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (moved) {
                    onDropped();
                } else if (!longPressed) {
                    tipClickListener.onClick(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                break;
            default:
                break;
        }
        return true;
    }

    public CircleManager getCircleManager() {
        return CircleManager.getInstance();
    }

    public TagsWindow getTagsWindow() {
        return tagsWindow;
    }

    public Rect getCurViewRect() {
        return curViewRect;
    }

    public Rect getPartLayoutRect() {
        return partLayoutRect;
    }

    public Point getPoint() {
        return point;
    }

    public List<ViewElement> getViewNodes() {
        return viewNodes;
    }

    /**
     * 最近一次圈中的元素，没有时为 null
     */
    public ViewElement getViewNode() {
        return viewNode;
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    public boolean containsRect(Rect outer, Rect inner) {
        return outer.contains(inner);
    }

    public boolean intersectsRect(Rect a, Rect b) {
        return Rect.intersects(a, b);
    }

    /**
     * 正在高亮某个圈中的元素
     */
    public boolean isTagsSelected() {
        return tagsWindow.getCurrentNode() != null;
    }

    /**
     * 显示已定义的标签，传 null 清除
     */
    public void setTags(List tags) {
        tagsWindow.setTags(tags);
    }

    /**
     * 没有悬浮窗权限时只提示，不显示
     */
    public void show() {
        if (getParent() != null) {
            setVisibility(View.VISIBLE);
            return;
        }
        try {
            windowManager.addView(this, params);
            tagsWindow.showWindow();
        } catch (RuntimeException e) {
            Logger.error("CY.CircleTipWindow", "=================显示圈选窗口失败：" + e.getMessage());
            Toast toast = Toast.makeText(getContext(), "请允许应用显示悬浮窗后再圈选", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    public void destory() {
        if (tagsWindow.getParent() != null) {
            windowManager.removeViewImmediate(tagsWindow);
        }
        if (getParent() != null) {
            windowManager.removeViewImmediate(this);
        }
    }

    /**
     * 松开后先找圆圈中心点下的元素，没有时找落在圆圈范围内的元素，再交给服务器检查是否已定义
     */
    private void onDropped() {
        Activity activity = getCircleManager().getActivity();
        if (activity == null) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        partLayoutRect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        point.set(partLayoutRect.centerX(), partLayoutRect.centerY());

        viewNodes.clear();
        View[] roots = WindowManagerUtils.getRootViews();
        ViewTreeWalker.traverseViews(roots, new TouchHitVisitor(this));
        if (viewNodes.isEmpty()) {
            ViewTreeWalker.traverseViews(roots, new ElementCollectVisitor(this));
        }
        if (viewNodes.isEmpty()) {
            viewNode = null;
            tagsWindow.clearTags();
            return;
        }
        // 遍历先父后子，最后一个是最内层的元素
        viewNode = viewNodes.get(viewNodes.size() - 1);
        new CircleTipTask(this).run();

        String pageName = DeviceInfoCollector.getInstance().getPageName(activity);
        eventId = Md5Utils.md5(pageName + viewNode.xpath);
        WidgetEvent widgetEvent = new WidgetEvent(activity);
        widgetEvent.setWidgetType(1);
        widgetEvent.setIndexId(eventId);
        widgetEvent.setWidgets(toWidgets(viewNodes).toString());
        List<ViewElement> elements = new ArrayList<>(viewNodes);
        new SelectEventCheckTask(this, pageName, elements, eventId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, widgetEvent.toJsonObject().toString());
    }

    private JSONArray toWidgets(List<ViewElement> elements) {
        JSONArray widgets = new JSONArray();
        Rect rect = new Rect();
        for (ViewElement element : elements) {
            JSONObject widget = new JSONObject();
            try {
                widget.put("xpath", element.xpath);
                widget.put("content", element.content);
                widget.put("index", element.index);
                widget.put("nodeType", MetaDataReader.getNodeType(element.mView));
                MetaDataReader.getViewBounds(element.mView, rect, element.depth);
                widget.put("x", rect.left);
                widget.put("y", rect.top);
                widget.put("w", rect.width());
                widget.put("h", rect.height());
            } catch (JSONException e) {
            }
            widgets.put(widget);
        }
        return widgets;
    }

    private void showModeChooser() {
        CircleModeChooserDialog dialog = new CircleModeChooserDialog();
        dialog.setData(new ArrayList<>(viewNodes));
        getCircleManager().showDialog(dialog, CircleModeChooserDialog.class.getName());
        setVisibility(View.GONE);
    }

    /**
     * 页面已定义（1011/1013）：显示已定义页面的信息
     */
    public void setPageInfo(String response, String name, String logo, String control) {
        Activity activity = getCircleManager().getActivity();
        if (activity == null) {
            return;
        }
        ShowPageTargetWindow window = new ShowPageTargetWindow();
        window.setup(activity, response, name, logo, control, true);
        getCircleManager().showDialog(window, ShowPageTargetWindow.class.getName());
        setVisibility(View.GONE);
    }

    /**
     * 元素已定义了指标（1012）：列出已定义的指标
     */
    public void onElementsDefined(List<ViewElement> elements, JSONArray rules, String eventId) {
        Activity activity = getCircleManager().getActivity();
        if (activity == null) {
            return;
        }
        ShowTargetWindow window = new ShowTargetWindow();
        window.parseRules(activity, rules, elements, eventId);
        getCircleManager().showDialog(window, ShowTargetWindow.class.getName());
        setVisibility(View.GONE);
    }

    /**
     * 可以定义（1000），且元素要求先看已定义的指标
     */
    public void openTargetWindow(String pageName, List<ViewElement> elements, String response) {
        JSONArray rules = null;
        try {
            rules = new JSONObject(response).optJSONArray("data1");
        } catch (JSONException e) {
        }
        onElementsDefined(elements, rules == null ? new JSONArray() : rules, eventId);
    }

    /**
     * 可以定义（1000）：打开元素编辑窗口
     */
    public void openEditWindow(String pageName, List<ViewElement> elements, String response) {
        Activity activity = getCircleManager().getActivity();
        if (activity == null) {
            return;
        }
        EditWindow editWindow = new EditWindow();
        editWindow.initForViews(activity, elements, pageName, response, false,
                DeviceInfoCollector.getInstance().getPackageName());
        getCircleManager().showDialog(editWindow, EditWindow.class.getName());
        setVisibility(View.GONE);
    }
}
