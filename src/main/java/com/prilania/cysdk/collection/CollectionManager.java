/*
 * Boots the SDK once per process and exposes the shared entry point. init builds the single
 * instance under a lock. The constructor initializes SdkSettings before anything calls
 * SdkSettings.getInstance(), which returns null until then. It then sets up device info, the
 * activity registry, startup uploads and the crash handler, and registers lifecycle callbacks. The
 * user id and the initialized flag are static, so every caller shares them.
 */
package com.prilania.cysdk.collection;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.view.View;

import com.prilania.cysdk.R;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.CyclicIndexer;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.HistoryUploader;
import com.prilania.cysdk.page.LocationUploadRunnable;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.ui.CrashHandler;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;
import com.prilania.cysdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CollectionManager{
	private ActivityRegistry activityTracker;
	private CrashListener crashListener;
	private static CollectionManager instance = null;
	private static String uid;
	private static boolean initialized = false;
	private Context context;
	private ArrayList<String> pendingList = new ArrayList<>();
	public WeakReference<ReportListener> listenerRef;
	private static final Object lock = new Object();

	private CollectionManager(Context context, String appKey) {
		// Keeping the application context avoids holding an Activity, and the cast to Application
		// further down depends on it.
		this.context = context.getApplicationContext();
		SdkSettings.initialize(this.context);
		DeviceInfoCollector.init(this.context,appKey);
		SdkConfig.appId = appKey;
		ActivityRegistry.init(this.context,true);
		startInitialTasks();
		SdkSettings.sessionId = "";
		SdkSettings.getInstance().setBackgroundProcessTime(-1);
		SdkSettings.getInstance().setCircleTipShown(false);
		CrashHandler.getInstance().init(this.context);//异常调用
		this.activityTracker = ActivityRegistry.getInstance();
		((Application)this.context).registerActivityLifecycleCallbacks(this.activityTracker);
		new HandlerThread("MessageProcessor",1).start();
		SdkSettings.setSystemInitialized(this.context, true);
	}

	private void startInitialTasks() {
		// History and config uploads are queued only when the permission check and a live
		// connection both pass; the location task is queued either way.
		if (PermissionChecker.getNetworkState() && NetworkUtils.isConnected(this.context)) {
			TaskExecutor.execute(new LogConfigTask());
			Logger.info("", "========================启动时，上报历史日志");
			TaskExecutor.execute(new HistoryUploader(true));
		}
		TaskExecutor.execute(new LocationUploadRunnable());
	}
	
	public static void init(Context context, String appKey) {
		// Cleared before the lock, so a repeated call that finds a live instance leaves the flag
		// false.
		initialized = false;
		 PermissionChecker.init(context);
		 synchronized(lock) {
	        // An instance made by getInstance() has a null context, so init replaces it with a
	        // fully set-up one.
	        if(instance == null || instance.context == null) {
	        	initialized = true;
	        	instance = new CollectionManager(context, appKey);
	        }
		}
	}

	public static CollectionManager getInstance() {
		synchronized(lock) {
			if(instance == null) {
				initialized = false;
				// Falls back to the empty constructor, so this instance has no context and none of
				// the startup work runs.
				instance = new CollectionManager();
			}
		}
		 return instance;
	 }
	 
	/**
	 * 设置用户ID
	 * @param id
	 */
	public static void setUid(String id) {
		Logger.info("", "=======================uid=" + id);
		CollectionManager.uid = id;
	}
	public static String getUid() {
		if (StringUtils.isEmpty(uid)) {
			// Returns a single space rather than null or empty when no id has been set.
			return " ";
		}
		return uid;
	}
	
	/**
	 * 标志以下View不进行点击事件的上报
	 * @param view
	 */
	public static void ignoredView(View view){
		CyclicIndexer c = new CyclicIndexer();
		c.mode = 1;
		// Stored under the c_path tag key, replacing any tag already held there.
		view.setTag(R.id.c_path, c);
	}
	
	/**
	 * 判断初始化状态
	 */
	public static boolean isInitialized() {
		return initialized;
	}
	
	private CollectionManager() {}
	public CrashListener getCrashListener(){
		return instance == null?null:this.crashListener;
	}
	
	public Context getApplicationContext() {
		return context;
	}
	public ArrayList<String> getPendingList() {
		return pendingList;
	}
	public WeakReference<ReportListener> getListenerRef() {
		return listenerRef;
	}
}
