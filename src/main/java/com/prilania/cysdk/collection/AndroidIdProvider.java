/*
 * Resolves one device identifier per process and caches it in a static field, so only the first
 * construction does any work and every instance returns the same value. It first reads a
 * previously saved value from private preferences. Otherwise it asks system settings for the
 * Android ID, switches to the telephony device ID for one listed value, and falls back to a random
 * UUID. The result is saved so that later launches reuse it. The lookup is double-checked under
 * the class lock, so concurrent constructors resolve it once.
 */
package com.prilania.cysdk.collection;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import java.util.UUID;

/**
 * 获取 Android ID
 *
 */
public class AndroidIdProvider {
	/**
	 * Static, so the value resolved by the first constructor is shared by getAndroidId on every
	 * instance.
	 */
	protected static String androidId;

	public AndroidIdProvider(Context context) {
		
		// 加载 Android ID
		loadAndroidId(context);
	}

	public String getAndroidId() {
		return androidId;
	}

	private void loadAndroidId(Context context) {
		if (StringUtils.isEmpty(androidId)) {
			synchronized (AndroidIdProvider.class) {
				if (StringUtils.isEmpty(androidId)) {
					SharedPreferences prefs = context.getSharedPreferences("android_id.xml", Context.MODE_PRIVATE);
					// 从文件中得到设备 id
					String androidId = prefs.getString("android_id", null);
					
					if (null != androidId) {
						// The local variable shadows this static field, so the class name is
						// needed to assign the cache.
						AndroidIdProvider.androidId = androidId;
					} else {
						// 得到设备 id
						androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
						// Any exception in this block, such as a failed telephony lookup, ends in
						// a random UUID, so the value saved below is never null.
						try {
							// Android ID 为 9774d56d682e549c 时改用 IMEI / MEID / ESN，取不到则生成随机 id
							if (null == androidId) {
								AndroidIdProvider.androidId = UUID.randomUUID().toString();
							} else if (!"9774d56d682e549c".equals(androidId)) {
								AndroidIdProvider.androidId = androidId;
							} else {
								TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
								String id = tm.getDeviceId();
								// A null telephony device ID also falls back to a random UUID.
								AndroidIdProvider.androidId = null == id ? UUID.randomUUID().toString() : id;
							}
						} catch (Exception e) {
							Logger.error("","================androidid "+e.getMessage());
							AndroidIdProvider.androidId = UUID.randomUUID().toString();
						}
						
						// 保存到文件
						prefs.edit().putString("android_id", AndroidIdProvider.androidId).apply();
					}
					
				}
			}
		}
	}
}
