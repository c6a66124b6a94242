/*
 * Runs circling mode as one shared instance. handleIntent accepts a launch URI, tears down any
 * earlier run, sets the app or web flags from circleType and registers for activity lifecycle
 * callbacks. In app mode a floating tip window is shown over the current activity. In web mode a
 * CircleSession is opened for a room number and a WebCircle view is kept on screen. Lifecycle
 * callbacks keep a weak reference to the resumed activity, rebuild the views on resume and remove
 * them on pause. Several runnable fields are removed before being reposted through LooperHelper,
 * so at most one copy of each stays queued.
 */
package com.prilania.cysdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.CircleSession;
import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.EventStore;
import com.prilania.cysdk.collection.Reportable;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.collection.ViewElement;
import com.prilania.cysdk.collection.ViewTreeWalker;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.data.TagStore;
import com.prilania.cysdk.regex.LooperHelper;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.regex.ResourceUtils;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.Logger;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Manager responsible for handling the circle flow.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class CircleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Monitor used only by getInstance's double-checked creation.
     */
    private static final Object lock = new Object();

    private static CircleManager instance = null;

    /**
     * Holds null at first, so getActivity returns null until handleIntent or a lifecycle callback
     * stores an activity. The reference is weak, so a finished activity can still be collected.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>((Activity) null);
    private boolean active;
    private CircleSession circleSession;
    private List list;
    private CircleTipWindow tipWindow;
    /**
     * appCircle and webCircle are set only by setActive and are never both true.
     */
    private boolean appCircle;
    private boolean webCircle;
    /**
     * Read from the URI only in web mode and handed to the CircleSession constructor.
     */
    private String circleRoomNumber;
    private WebCircle webCircleView;
    /**
     * These three runnables are passed to the CircleSession constructor in this order by
     * startCircleSession.
     */
    private Runnable sessionStartRunnable = new ReportDispatchTask(this);
    private Runnable sessionReadyRunnable = new ClearDataTask(this);
    private Runnable sessionErrorRunnable = new EditIdleRunnable(this);
    /**
     * Raw circleType query value. setActive treats "app" in any letter case as app mode and any
     * other value as web mode.
     */
    private String circleType;

    public boolean getActive() {
        return active;
    }

    public boolean getAppCircle() {
        return appCircle;
    }

    public boolean getWebCircle() {
        return webCircle;
    }

    private CircleManager() {
    }

    public void setActive(boolean active) {
        // For example, circleType "APP" gives appCircle true and webCircle false, while "h5" gives
        // webCircle true. Deactivating clears both flags whatever circleType holds.
        this.active = active;
        if (active) {
            appCircle = "app".equalsIgnoreCase(circleType);
            webCircle = !appCircle;
        } else {
            appCircle = false;
            webCircle = false;
        }
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public static CircleManager getInstance() {
        // Double-checked creation: the unlocked check skips the monitor once the instance exists,
        // and the check inside the lock keeps two racing threads from creating two managers.
        if (null == instance) {
            synchronized (CircleManager.lock) {
                if (null == instance) {
                    instance = new CircleManager();
                }
            }
        }

        return instance;
    }


    /**
     * 解析出画圈信息数据，包含了圈选类型
     */
    public void handleIntent(Intent in, Activity activity) {
        // Only URIs accepted by isCircleUri are handled, and any non-empty circleType starts
        // circling.
        if (null != in) {
            // The helpers below are initialised and userid is stored for every circle URI, even
            // when circleType turns out to be empty.
            Uri data = in.getData();
            if (isCircleUri(data)) {
                ScreenCapture.init();
                AppInfo.init(activity);
                ResourceUtils.init(activity, SdkConfig.appId);
                circleType = data.getQueryParameter("circleType");
                //存储登录时的userid
                SdkSettings.getInstance().setUserId(data.getQueryParameter("userid"));
                if (!TextUtils.isEmpty(circleType)) {
                    // Clearing the data makes isCircleUri reject this Intent next time, so
                    // handling the same Intent again does not restart circling.
                    in.setData(null);
                    // clearData ends with setActive(false), so it must run before setActive(true).
                    // It also unregisters the callbacks through the previously held activity
                    // before a new activity is stored.
                    clearData();
                    setActive(true);
                    activityRef = new WeakReference<>(activity);
                    registerLifecycle();
                    // Web mode needs the room number before a session can start. App mode shows
                    // the tip only after ResourceUtils has been initialised.
                    if (getWebCircle()) {
                        circleRoomNumber = data.getQueryParameter("circleRoomNumber");
                        startCircleSession();
                    } else if (ResourceUtils.isInitialized()) {
                        tryShowTip();
                    }
                }
            }
        }
    }

    public SdkSettings getUserSession() {
        return SdkSettings.getInstance();
    }

    public void tryShowTip() {
        if (getAppCircle()) {
            scheduleTipWindow();
        }
    }

    private void registerLifecycle() {
        Application app = (Application) DeviceInfoCollector.getInstance().getApplicationContext();
        // Unregistering first means that calling this twice still leaves a single registration.
        app.unregisterActivityLifecycleCallbacks(this);
        app.registerActivityLifecycleCallbacks(this);
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    private void startCircleSession() {
        if (getActivityRef().get() == null) {
            return;
        }

        CircleConfig config = CircleConfig.getInstance();
        // When CircleConfig is not ready, this call only starts prepare and opens no session.
        if (!config.isReady()) {
            config.prepare();
        } else {
            registerLifecycle();
            /*启动会话*/
            circleSession = new CircleSession(
                    circleRoomNumber, sessionStartRunnable, sessionReadyRunnable, sessionErrorRunnable);
            // The session is started and the event stores are refreshed before the web view is
            // guaranteed to exist. ensureWebCircle must run before setContent, because
            // webCircleView may still be null at this point.
            circleSession.start();
            refreshStates();
            /* 确保webcircle显示出来*/
            ensureWebCircle();
            /*显示正在准备的提示*/
            webCircleView.setContent("正在准备Web圈选……");
            LooperHelper.postDelayed(new WindowIdleRunnable(this), 1000L);
        }
    }

    /**
     * 显示画圈，并延迟执行后续的任务
     */
    public void scheduleTipWindow() {
        if (getActivityRef().get() == null) {
            return;
        }
        /*显示一个画圈*/
        showTipWindow();
        // The tip is shown at once, and TipIdleRunnable follows one second later on the looper.
        LooperHelper.postDelayed(new TipIdleRunnable(this), 1000L);
    }

    void showDialog(DialogFragment fragment, String tag) {
        if (getActivityRef().get() == null) {
            return;
        }
        try {
            FragmentManager manager = getActivityRef().get().getFragmentManager();
            fragment.show(manager, tag);
            // Also reports the shown fragment to VdsAgent with the same manager and tag.
            VdsAgent.showDialogFragment(fragment,manager,tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * 显示一个画圈
     */
    @SuppressLint("RtlHardcoded")
    public void showTipWindow() {
        Logger.info("circleTipWindow", "================================this.actWeakRef.get() != null = " + (this.activityRef.get() != null) + "------ this.circleTipWindow == null = " + (this.tipWindow == null));
        if (this.activityRef.get() != null) {
            if (tipWindow == null) {
                // Below API 19 without overlay permission, only a toast is shown and no window is
                // created, so tipWindow stays null.
                if (Build.VERSION.SDK_INT < 19 && !PermissionChecker.getOverlay()) {
                    Toast toast = Toast.makeText(getActivityRef().get(), "请使用 Android 4.4 或更高版本进行圈选", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    //新建一个画圈
                    tipWindow = new CircleTipWindow(getActivityRef().get().getApplicationContext());
                    tipWindow.show();
                }
            } else {
                // 已有画圈时直接显示
                tipWindow.show();
            }
        }
    }

    private void ensureWebCircle() {
        if (webCircleView == null) {
            webCircleView = new WebCircle(getActivity());
        }
        webCircleView.show();
    }

    private void destroyViews() {
        if (tipWindow != null) {
            // The window's last x/y is saved through saveFloatPosition before it is destroyed. The
            // Point only carries those two values.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) tipWindow.getLayoutParams();
            Point point = new Point();
            point.x = params.x;
            point.y = params.y;
            getUserSession().saveFloatPosition(point.x, point.y);
            tipWindow.destory();
            tipWindow = null;
        }

        if (webCircleView != null) {
            webCircleView.destory();
            webCircleView = null;
        }
    }

    /**
     * Refresh circle tipWindow.
     */
    void refreshTipWindow() {
        if (tipWindow != null) {
            tipWindow.show();
        }
    }

    void clearData() {
        // Order matters: views go first, then the session is stopped, the stores are reset and the
        // callbacks are unregistered. Deactivation comes last, so the callbacks above still see
        // the old mode.
        destroyViews();
        if (circleSession != null) {
            circleSession.stop();
            circleSession = null;
        }
        resetStates();
        if (getActivityRef().get() != null) {
            getActivityRef().get().getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        setActive(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    Runnable resumeCheckRunnable = new PageTrackTask(this);


    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume replaces the weak reference, so later calls act on the foreground activity.
        activityRef = new WeakReference<>(activity);
        getAppContextHolder().setActivity(activity);
        if (getAppCircle()) {
            // The tip is not shown while an EditWindow or ShowTargetWindow dialog, found by its
            // class-name tag, is on screen.
            if (activity.getFragmentManager().findFragmentByTag(EditWindow.class.getName()) == null &&
                    activity.getFragmentManager().findFragmentByTag(
                            ShowTargetWindow.class.getName()) == null) {
                showTipWindow();
            }

        } else if (getWebCircle()) {
            refreshStates();
            ensureWebCircle();
            // Removing the pending copy before posting means that rapid resumes run the check only
            // once, 500 ms after the last resume.
            LooperHelper.removeCallbacks(resumeCheckRunnable);
            LooperHelper.postDelayed(resumeCheckRunnable, 500);
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        // After a pause, getActivity returns null until the next resume or create, so
        // scheduleTipWindow, startCircleSession and showDialog do nothing in that gap.
        destroyViews();
        resetStates();
        activityRef.clear();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    void refreshStates() {
        // Calls refresh on every EventStore in the registry's view map.
        Collection<EventStore> stores = this.getActivityRegistry().getViewMap().values();
        Iterator<EventStore> iterator = stores.iterator();

        while (iterator.hasNext()) {
            EventStore store = iterator.next();
            store.refresh();
        }
        // While the session is in edit mode, refreshRunnable is rescheduled one second out,
        // replacing any pending copy.
        if (circleSession != null && circleSession.isInEditMode()) {
            LooperHelper.removeCallbacks(getRefreshRunnable());
            LooperHelper.postDelayed(getRefreshRunnable(), 1000L);
        }

    }


    void resetStates() {
        // Runs the same refresh loop as refreshStates but never schedules refreshRunnable.
        Collection<EventStore> stores = this.getActivityRegistry().getViewMap().values();
        Iterator iterator = stores.iterator();

        while (iterator.hasNext()) {
            EventStore store = (EventStore) iterator.next();
            store.refresh();
        }

    }


    private ActivityRegistry getActivityRegistry() {
        return ActivityRegistry.getInstance();
    }

    Runnable refreshRunnable = new ModeIdleRunnable(this);

    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    public void closeActivity() {
        Activity act = getActivity();
        if (act != null) {
            act.finish();
        }

        // ProcessKiller is posted one second after finish, and it is posted even when there is no
        // activity to finish.
        LooperHelper.postDelayed(new ProcessKiller(this), 1000);
    }

    public DeviceInfoCollector getAppContextHolder() {
        return DeviceInfoCollector.getInstance();
    }

    Reportable elementListener = new HostCallback(this);

    public TagStore getTagStore() {
        return TagStore.getInstance();
    }


    EventHandler tagCollectVisitor = new WebViewNodeHandler(this);
    EventHandler tagVisitor = new ElementJsonCollector(this);
    Runnable tagRefreshRunnable = new RefreshTask(this);

    public void setTagsVisible(boolean visible) {
        // Works only while circling is active in app mode, and it uses the tip window that app
        // mode creates.
        if (!getActive() || !getAppCircle()) {
            return;
        }
        if (visible) {
            tipWindow.setTags(getTagStore().getTags());
        } else {
            tipWindow.setTags(null);
        }
        // The visibility is saved in SdkSettings, which refreshTags checks. The decor view is then
        // walked with tagVisitor from an empty path.
        SdkSettings.getInstance().setTagsVisible(visible);
        if (activityRef.get() != null) {
            ViewTreeWalker.reportView(activityRef.get().getWindow().getDecorView(), "", tagVisitor);
        }
    }

    public void refreshTags() {
        // Stops, and so ends the repeating refresh, as soon as the window is gone, circling stops,
        // the mode is not app, or tags are hidden.
        if (this.tipWindow == null || !this.getActive() || !this.getAppCircle() || !SdkSettings.getInstance().isTagsVisible()) {
            return;
        }

        this.tipWindow.setTags(this.getTagStore().getTags());
        LooperHelper.removeCallbacks(this.tagRefreshRunnable);
        LooperHelper.postDelayed(this.tagRefreshRunnable, 1000L);
    }


    private boolean isCircleUri(Uri uri) {
        return uri != null && uri.isHierarchical() && uri.toString().startsWith(SdkConfig.circleScheme + ".");
    }

    Runnable clickRefreshRunnable = new DialogIdleRunnable(this);

    /**
     * 根据触摸type，生成圈选事件
     */
    public void onEvent(String eventType, ViewElement element) {
        // Events are dropped unless a session exists and is both in edit mode and open.
        if (circleSession == null || !circleSession.isInEditMode() || !circleSession.isOpen()) {
            return;
        }
        // A pending clickRefreshRunnable is removed here and is not reposted by this method.
        LooperHelper.removeCallbacks(clickRefreshRunnable);
        // Types other than "click" and "touch" are still sent, but with an empty action label.
        String action = "";
        switch (eventType) {
            case "click":
                // 点击
                action = "点击了" + getElementName(element);
                break;
            case "touch":
                action = "更新截图";
                break;
        }
        circleSession.sendEvent(eventType, action, list, element);
    }

    private String nodeName;

    private String getElementName(ViewElement element) {
        String name;
        // A null element falls back to the generic "按钮" label.
        if (element == null) {
            name = "按钮";
        } else {
            // nodeName is reset first, so a name from an earlier element cannot leak in. For a
            // ViewGroup, the name is whatever nodeName holds after the TextSizeMeasurer visitor
            // has run over the children.
            nodeName = null;
            if (element.mView instanceof ViewGroup) {
                /*遍历子元素取出名称*/
                element.setChildVisitor(new TextSizeMeasurer(this, element));
                element.traverseChildren();
            } else {
                //普通view直接使用其文本
                nodeName = element.text;
            }
            // An empty or null name also falls back to "按钮".
            name = (TextUtils.isEmpty(nodeName)) ? "按钮" : nodeName;
        }
        return name;
    }

    /**
     * 把页面变化等通知给 Web 圈选会话，会话未打开时忽略
     */
    void notifyChange(String type, ViewElement element) {
        // Unlike onEvent, this needs only an open session, not edit mode.
        if (circleSession != null && circleSession.isOpen()) {
            circleSession.sendEvent(type, "", list, element);
        }
    }

    public CircleTipWindow getTipWindow() {
        return tipWindow;
    }
}
