/*
 * Reports screen on and off changes to a single listener. The constructor looks up
 * PowerManager.isScreenOn reflectively and registers a receiver for the screen-on and screen-off
 * broadcasts on the application context. setListener reports the current state at once, and each
 * later broadcast is forwarded to the listener. unregister detaches the receiver that the
 * constructor registered.
 */
package com.prilania.cysdk.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.prilania.cysdk.util.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Method;

/**
 * 屏幕状态亮、灭的监听器
 */
public class ScreenObserver {

	private static String TAG = "ScreenObserver";

	private Context mContext;
	private ScreenReceiver receiver;
	private ScreenListener listener;
	/**
	 * Static, so every observer shares the most recent lookup. If the lookup failed, the field
	 * stays null and isScreenOn reports false through its caught exception.
	 */
	private static Method isScreenOnMethod;

	public interface ScreenListener {
		void onScreenOn();

		void onScreenOff();
	}

	/**
	 * Reports the current state right away, so the new listener does not have to wait for the next
	 * broadcast.
	 */
	public void setListener(ScreenListener listener) {
		this.listener = listener;
		notifyScreenState();
	}

	public ScreenObserver(Context context) {
		this.mContext = context;
		receiver = new ScreenReceiver();
		try {
			isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
		} catch (NoSuchMethodException e) {
			Logger.error(TAG, "API < 7," + e);
		}
		register();
	}

	private void notifyScreenState() {
		// 通过反射调用 PowerManager.isScreenOn() 获取屏幕状态
		// 因为PowerManager.isScreenOn()在API 7以上才有
		PowerManager powerManager = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		if (isScreenOn(powerManager)) {
			if (listener != null)
				listener.onScreenOn();
		} else {
			if (listener != null)
				listener.onScreenOff();
		}
	}

	/**
	 * Uses the application context, because register registered the receiver there.
	 */
	public void unregister() {
		mContext.getApplicationContext().unregisterReceiver(receiver);
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mContext.getApplicationContext().registerReceiver(receiver, filter);
	}

	/**
	 * Any reflection failure, including a null method, is reported as the screen being off.
	 */
	private static boolean isScreenOn(PowerManager powerManager) {
		try {
			return (Boolean) isScreenOnMethod.invoke(powerManager);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Broadcasts that arrive before a listener is set are dropped, and actions other than the two
	 * registered ones are ignored.
	 */
	private class ScreenReceiver extends BroadcastReceiver {
		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			VdsAgent.onBroadcastReceiver(this, context, intent);
			action = intent.getAction();
			// 监听器可能尚未设置
			if (listener == null) {
				return;
			}
			if (Intent.ACTION_SCREEN_ON.equals(action)) { // 屏幕亮
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 屏幕灭
				listener.onScreenOff();
			}
		}

	}
}
