package com.prilania.cysdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.prilania.cysdk.regex.PermissionChecker;

public class PhoneUtils {

	/**
	 * 设备的 IMEI/MEID。没有 READ_PHONE_STATE 权限或系统不允许读取时返回空串。
	 */
	public static String getDeviceId(Context context) {
		if (!PermissionChecker.getPhoneState()) {
			return "";
		}
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			Logger.error("", "================deviceid " + e.getMessage());
			return "";
		}
	}
}
