package com.prilania.cysdk.collection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.prilania.cysdk.R;
import com.prilania.cysdk.web.AdSkipSdk;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.CyclicIndexer;
import com.prilania.cysdk.data.KeyValuePair;
import com.prilania.cysdk.event.BaseEvent;
import com.prilania.cysdk.event.ClickEvent;
import com.prilania.cysdk.event.PageEvent;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.BackgroundEntryTask;
import com.prilania.cysdk.page.ClearLastUrlRunnable;
import com.prilania.cysdk.page.CollectionRestartRunnable;
import com.prilania.cysdk.page.ForegroundEntryTask;
import com.prilania.cysdk.page.PageChangeLogRunnable;
import com.prilania.cysdk.page.PageDestroyLogRunnable;
import com.prilania.cysdk.page.ScreenStateRunnable;
import com.prilania.cysdk.page.WebViewInitRunnable;
import com.prilania.cysdk.receiver.NetworkChangeReceiver;
import com.prilania.cysdk.regex.LooperHelper;
import com.prilania.cysdk.regex.WindowManagerUtils;
import com.prilania.cysdk.ui.Callback;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide lifecycle callback; getInstance returns null until init has run.
 */
public class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

	// 单例实例
	private static ActivityRegistry instance;
	private static String TAG = "ActivityLifecycleListener";
	private static Object LOCK = new Object();

	// Map对象<View的弱引用,View的封装的数据EventStore>
	private Map<WeakReference<View>, EventStore> map = new ConcurrentHashMap<WeakReference<View>, EventStore>();

	private boolean firstActivityInitialized = false;// 是否是第一次启动
	private long startTime;
	private int decorViewHash;// 窗口hash
	private Handler mHandler;// 发消息的handler
	private SdkSettings dataStore;// sdk全局配置类

	private String pageName;
	// context
	private Context context;

	private WeakReference<Activity> currentActivityRef; // current activity
														// reference

	private Activity currentActivity;

	private Callback listener;
	// 锁屏状态监听
	private ScreenObserver screenObserver;
	// 网络状态监听。广播
	private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
	// 过滤监听分装
	private IntentFilter networkIntentFilter;
	private boolean pageSwitched = false;
	private int startedActivityCount = 0;
	// sdk总开关
	private boolean messageEnabled;

	public static ActivityRegistry getInstance() {
		return instance;
	}

	/**
	 * Only the first call creates the instance; the context and flag from later calls are ignored.
	 */
	public static void init(Context context, boolean messageEnabled) {

		synchronized (LOCK) {
			if (instance == null) {
				instance = new ActivityRegistry(context, messageEnabled);
			}
		}
	}

	private ActivityRegistry(Context mContext, boolean messageEnabled) {
		// 上下文赋值
		this.context = mContext;

		HandlerThread handlerThread = new HandlerThread("CYIO.MessageProcessor", 1);
		handlerThread.start();

		// 消息处理handler 在线程中创建
		mHandler = new ClickEventHandler(handlerThread.getLooper(), this);

		// sdk是否可用的开关
		this.messageEnabled = messageEnabled;

		// 系统配置的存储
		dataStore = SdkSettings.getInstance();

		// Activity的弱引用
		currentActivityRef = new WeakReference<Activity>(null);
		LooperHelper.setMainLooper(Looper.getMainLooper());
		// 关注锁屏的变化
		try {
			registerListeners(mContext);
		} catch (Exception e) {
			Logger.error("", "==============注册锁屏监听出现异常", e);
		}

		// 开启了子线程发送延迟消息
		mHandler.postDelayed(new CollectionRestartRunnable(), 3000);
	}

	public Map getViewMap() {
		return map;
	}

	private void logScreenSize(Activity a) {
		Display display = a.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		int screenWidth = outMetrics.widthPixels;
		int screenHeight = outMetrics.heightPixels;
		dataStore.setPhoneResolution(screenWidth + "x" + screenHeight);
	}

	public DeviceInfoCollector getTracker() {
		return DeviceInfoCollector.getInstance();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		if (CollectionManager.isInitialized()) {
			// Holds activity hash strings; onActivityDestroyed uses its size to detect the last
			// activity.
			CollectionManager.getInstance().getPendingList().add(String.valueOf(activity.hashCode()));

			if (!firstActivityInitialized) {
				// Screen size and AppInfo are gathered only when no resolution is stored yet. If
				// one is already stored, firstActivityInitialized stays false.
				if (StringUtils.isEmpty(dataStore.getPhoneResolution())) {
					logScreenSize(activity);
					AppInfo.init(activity);
					firstActivityInitialized = true;
				}
			}
			if (!dataStore.hasStartedApp()) {
				dataStore.setHasStartedApp(firstActivityInitialized);
			}

		}
	}

	private CircleManager getCircleManager() {
		return CircleManager.getInstance();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Counted whether or not collection is initialized, matching the unconditional decrement
		// in onActivityStopped.
		startedActivityCount++;
		if (CollectionManager.isInitialized()) {
			Intent intent = activity.getIntent();
			getCircleManager().handleIntent(intent, activity);
			if (!SdkSettings.getInstance().hasSentAdsLog() && !SdkSettings.sendingEnabled) {
				SdkSettings.sendingEnabled = true;
				AdSkipSdk.init(activity);
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		synchronized (ActivityRegistry.class) {
			handleResumed(activity);
		}
	}

	private void handleResumed(Activity activity) {
		// A repeated resume of the activity that is already foreground is only logged.
		// foregroundActivity is set at the very end of the other branch.
		if (SdkConfig.foregroundActivity != null && activity == SdkConfig.foregroundActivity) {
			Logger.info(TAG, "=================================onActivityResumed -------  activityName="
					+ activity.getClass().getName() + "-----执行了多次");

		} else {

			Logger.info(TAG, "=================================onActivityResumed -------  activityName="
					+ activity.getClass().getName());
			if (CollectionManager.isInitialized()) {
				// When isEnabled() returns false, these callbacks are unregistered and nothing
				// below runs, now or for later activities.
				if (!dataStore.isEnabled()) {
					// 不可用了 注销监听
					activity.getApplication().unregisterActivityLifecycleCallbacks(this);
				} else {
					// A stored count of -1 is bumped here and again below, so the first page ends
					// at 1: -1 to 0 to 1.
					if (dataStore.getPageCount() == -1) {
						dataStore.incrementPageCount();
						pageSwitched = true;
						dataStore.setSessionState(
								new KeyValuePair(activity.getClass().getName(), String.valueOf(System.currentTimeMillis())));

					} else if (pageSwitched) {

						pageSwitched = false;

					}
					/**
					 * 前后台切换日志收集
					 */
					TaskExecutor.execute(new ForegroundEntryTask(this));

					DeviceInfoCollector.getInstance().setActive(true);
					DeviceInfoCollector.getInstance().setActivity(activity);
					currentActivityRef = new WeakReference<Activity>(activity);
					currentActivity = activity;

					// resolveViewName compares against this hash to tag the main window;
					// onActivityPaused resets it to -1.
					decorViewHash = activity.getWindow().getDecorView().hashCode();

					dataStore.incrementPageCount();

					// startTime is set before the page event and the EventStores created during
					// scanning, so they all share it.
					startTime = System.currentTimeMillis();
					reportActivity(activity);

					// Cleared before hooking the new decor view, so stores from the previous page
					// are dropped.
					map.clear();

					resolveViewName(activity.getWindow().getDecorView(), activity);

					TaskExecutor.execute(new PageChangeLogRunnable(activity, this, true, false));
					TaskExecutor.execute(new WebViewInitRunnable(this));
					SdkConfig.foregroundActivity = activity;
				}

			}
		}
	}

	public void postMessage(BaseEvent event) {
		// Events are silently dropped when messageEnabled is false.
		if (messageEnabled)
			mHandler.obtainMessage(0, event).sendToTarget();
	}

	public void reportActivity(Activity activity) {

		PageEvent page = new PageEvent(activity, pageName, startTime);
		postMessage(page);

	}

	// 注册广播与监听器
	private void registerListeners(Context mContext) {
		if (null != mContext) {
			// 创建广播接收器。接收器在变化的时候执行 ，锁屏的接收器
			screenObserver = new ScreenObserver(mContext);

			screenObserver.setListener(new ScreenObserver.ScreenListener() {

				@Override
				public void onScreenOn() {
					mHandler.post(new ScreenStateRunnable(true));

				}

				@Override
				public void onScreenOff() {
					mHandler.post(new ScreenStateRunnable(false));
				}
			});

			// 网络状态的接收器
			networkIntentFilter = new IntentFilter();
			networkIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
			networkIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
			networkIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			mContext.registerReceiver(networkReceiver, networkIntentFilter);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (CollectionManager.isInitialized()) {
			pageName = DeviceInfoCollector.getInstance().getPageName(activity);
			// Until the next resume, no root matches the main-window hash.
			decorViewHash = -1;
			currentActivityRef.clear();
			if (SdkConfig.topActivity != null && activity.hashCode() == SdkConfig.topActivity.hashCode()) {
				SdkConfig.h5Logged = false;
			}
		}

	}

	@Override
	public void onActivityStopped(Activity activity) {

		startedActivityCount--;

		if (CollectionManager.isInitialized()) {
			mHandler.post(new BackgroundEntryTask(this));
		}

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Logger.info(TAG, "onActivitySaveInstanceState -------  activityName=" + activity.getLocalClassName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {

		if (CollectionManager.isInitialized()) {
			if (SdkConfig.topActivity != null && activity.hashCode() == SdkConfig.topActivity.hashCode()) {
				reportExit(activity);
			}
			// A size of 1 or less means this activity is the last one pending; this must be
			// checked before its entry is removed below.
			if (CollectionManager.getInstance().getPendingList().size() <= 1) {
				Logger.info(TAG, "==========================onActivityDestroyed -------  应用程序退出了。。。");
				TaskExecutor.execute(new PageDestroyLogRunnable(activity));
				SdkSettings.sessionId = "";
				dataStore.setBackgroundProcessTime(-1);
				dataStore.setHasStartedApp(firstActivityInitialized);

				// 销毁
				release();
			}

			dataStore.decrementPageCount();
			CollectionManager.getInstance().getPendingList().remove(String.valueOf(activity.hashCode()));
			if (SdkConfig.topActivity != null && activity.hashCode() == SdkConfig.topActivity.hashCode()) {
				SdkConfig.topActivity = null;
			}
		}
	}

	/**
	 * Each unregister sits in its own try, so a failure in one does not skip the other; exceptions
	 * are discarded.
	 */
	public void release() {
		if (DeviceInfoCollector.getInstance() != null) {
			DeviceInfoCollector.getInstance().destory();
		}
		try {
			// 注销锁屏监听
			screenObserver.unregister();
		} catch (Exception e) {
		}

		try {
			// 注销网络变化广播接收器
			CollectionManager.getInstance().getApplicationContext().unregisterReceiver(networkReceiver);
		} catch (Exception e) {
		}
	}

	// 提交退出页面的任务
	private void reportExit(Activity activity) {
		TaskExecutor.execute(new ClearLastUrlRunnable(activity.getClass().getName()));

	}

	public void refresh(boolean staleOnly) {
		scanViews(staleOnly, null);
	}

	/**
	 * 当前窗口 所有的 view 如果元素在此框内能得到当前value值点击事件执行此方法
	 *
	 * @param staleOnly
	 *            为true时只处理新加入map的窗口
	 * @param screenPoint
	 *            视图坐标
	 */
	public void scanViews(boolean staleOnly, int[] screenPoint) {
		// Needs an activity on DeviceInfoCollector; otherwise nothing is scanned.
		if (getInstance() == null || DeviceInfoCollector.getInstance().getActivity() == null) {
			return;
		}

		WindowManagerUtils.initReflection();
		Logger.info("", "=====================initDecorView花费的时间："
				+ (System.currentTimeMillis() - SdkSettings.lastSessionTime) + "毫秒");

		// 获取当前显示的窗口列表 根据窗口焦点 进行筛选 然后执行 1//Activity 2/PopupWindow 3//Dialog 4/CustomWindow反射代码获取关键字

		View[] roots = WindowManagerUtils.getRootViews();

		EventStore eventInfo = null;
		List<EventStore> tmpList = new ArrayList<EventStore>();
		if (currentActivityRef.get() == null || roots == null)
			return;

		// True only when more than one main window is counted among the roots.
		boolean hasMainWindow = ViewTreeWalker.countMainWindows(roots) > 1;
		for (int i = 0; i < roots.length; ++i) {
			View rootView = roots[i];
			if (rootView == null)
				continue;

			String rootName = getViewName(rootView);
			boolean isValid = ViewTreeWalker.isTraversable(rootView, rootName, hasMainWindow);
			Logger.info("", "======================= root= " + rootName + "===viewIsVisble = " + isValid);
			if ("/Ignored".equals(rootName) || "/CustomWindow".equals(rootName) || !isValid) {
				continue;
			}
			eventInfo = findViewInfo(rootView);
			// view是否加入全局map
			if (eventInfo == null && null != currentActivityRef.get()) {
				// map缺少的话 创建新进行添加map
				eventInfo = new EventStore(getTracker().getPageName(currentActivityRef.get()), startTime, rootView, rootName);
				map.put(new WeakReference<View>(rootView), eventInfo);
				tmpList.add(eventInfo);
			}

		} // end for roots

		// 从map对象中移除出当前页面已经销毁的view
		clear();
		Collection<EventStore> items;
		if (staleOnly) {
			items = tmpList;
		} else {
			items = map.values();
		}
		Logger.info("", "=====================过滤页面花费的时间："
				+ (System.currentTimeMillis() - SdkSettings.lastSessionTime) + "毫秒====tmpList.size()= " + items.size());
		for (Iterator<EventStore> itt = items.iterator(); itt.hasNext();) {

			// 把当前界面 所有的 所见即所得标签 点击事件发射出去
			sendViewEvents(itt.next(), screenPoint);

		}

	}

	/**
	 * Removing through the key-set iterator is supported by ConcurrentHashMap and does not throw
	 * while other threads modify the map.
	 */
	private synchronized void clear() {
		WeakReference<View> item;
		Set<WeakReference<View>> keylist = map.keySet();
		for (Iterator<WeakReference<View>> itt = keylist.iterator(); itt.hasNext();) {
			item = itt.next();
			if (item.get() == null) {
				itt.remove();
			}
		}
	}

	private void sendViewEvents(EventStore viewInfo, int[] point) {
		if (viewInfo != null) {
			List<ClickEvent> events = viewInfo.getClickEvents(point);
			for (ClickEvent item : events) {
				postMessage(item);
			}
		}
	}

	// 根据view来查询本地的map。map里面存储的value是EventStore
	private EventStore findViewInfo(View view) {
		EventStore record = null;

		Set<WeakReference<View>> keylist = map.keySet();
		for (Iterator<WeakReference<View>> itt = keylist.iterator(); itt.hasNext();) {
			WeakReference<View> ref = itt.next();
			if (ref.get() == view) {
				record = map.get(ref);
				break;
			}
		}
		return record;
	}

	public String getViewName(View view) {
		return resolveViewName(view, null);
	}

	/**
	 * 重要方法 进行根据 类型获取view的关键路径 /Activity /Dialog /PopupWindow /Ignored /CustomWindow
	 * 并且可以为 根view添加hook事件
	 */
	public String resolveViewName(View view, Activity activity) {

		String elementKey = "";
		if (view == null) {

			return "";
		}
		// 如果存在标签 就获取标签数值 并且 判断是否使用 不使用就直接返回
		Object tagObj = view.getTag(R.id.c_path);
		// A CyclicIndexer tag with mode 1 makes the view ignored, returning before the window type
		// is resolved or any wrapper is created.
		if (null != tagObj && tagObj instanceof CyclicIndexer) {
			CyclicIndexer dataObj = (CyclicIndexer) tagObj;
			if (dataObj.mode == 1) {
				return "/Ignored";
			}
		}

		if (view.hashCode() == decorViewHash) {
			elementKey = WindowManagerUtils.getMainWindowTag();
		} else {
			// 根据view的类型获取类型标记
			elementKey = WindowManagerUtils.getWindowType(view);
		}

		// 是下列的文本就结束返回
		if ("/CustomWindow".equals(elementKey)) {
			return elementKey;
		}

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// No wrapper is created when getFirstChildHost returns non-null or the group has no
			// children.
			if (null != WindowManagerUtils.getFirstChildHost(group) || group.getChildCount() <= 0) {
				return elementKey;
			}
			// 用HViewGroup包裹根view
			try {
				if (null == activity) {
					// With no activity passed, this reads currentActivityRef. If that referent is
					// gone, the exception is caught below and the group is marked ignored.
					createHook(group, elementKey, currentActivityRef.get().getClass().getSimpleName());
				} else {
					createHook(group, elementKey, activity.getClass().getSimpleName());
				}
			} catch (Exception e) {
				e.printStackTrace();
				CollectionManager.ignoredView(group);
			}

		}
		return elementKey;
	}

	/**
	 * Callers do not keep the result; the constructor attaches the wrapper to the view tree, which
	 * holds it.
	 */
	private HViewGroup createHook(View oldView, String elementKey, String pageName) {

		if (elementKey.equals("/PopupWindow")) {
			return new PHViewGroup(currentActivityRef.get(), (ViewGroup) oldView, pageName);
		} else {
			return new HViewGroup(currentActivityRef.get(), (ViewGroup) oldView, pageName);
		}
	}

	public int getDecorViewHash() {
		return decorViewHash;
	}

	public boolean isActivityStarted() {

		// Nonzero while at least one activity is between onStart and onStop.
		return startedActivityCount != 0;
	}

	public Context getContext() {
		return context;
	}

	public Activity getActivity() {
		return this.currentActivity;
	}

	public boolean isPageSwitched() {
		return pageSwitched;
	}

	public Callback getListener() {
		return listener;
	}

	public void setListener(Callback listener) {
		this.listener = listener;
	}

}
