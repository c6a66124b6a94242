/*
 * String checks and cleanup used across the SDK: emptiness, MAC validity, length capping, symbol
 * removal, and stripping and encoding URL protocols.
 */
package com.prilania.cysdk.util;

import android.text.TextUtils;

import com.prilania.cysdk.collection.SdkSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static boolean isEmpty(String string) {
		// The literal text "null" in any case counts as empty, as do null and ""; whitespace alone
		// does not.
		if (string == null || "".equals(string)
				|| "null".equalsIgnoreCase(string)) {
			return true;
		}
		return false;
	}

	public static boolean isValidMac(String macaddr) {
		if (isEmpty(macaddr) || "02:00:00:00:00:00".equals(macaddr)) {
			return false;
		}
		return true;
	}

    /**
     * 判断字符串最大长度并截取
     */
	public static String truncate(String string) {
		if (TextUtils.isEmpty(string)) {
			return string;
		}

		// The cap is SdkSettings.maxRetry characters: with a cap of 5, "abcdefg" becomes "abcde".
		if (string.length() > SdkSettings.maxRetry) {
			return string.substring(0, SdkSettings.maxRetry);
		} else {
			return string;
		}
	}

	/**
	 * 删除特殊字符
	 * 
	 * @param str
	 * @return
	 */
	public static String stripSymbols(String str) {
		String result = null;
		// Null or blank input gives null. Otherwise whitespace and the listed ASCII and full-width
		// punctuation are removed, so "a-b c!" becomes "abc".
		if (str != null && !"".equals(str.trim())) {
			String regEx = "[\\s~·`!！@#￥$%^……&*（()）\\-——\\-=+【\\[\\]】｛{}｝\\|、\\\\；;：:‘'“”\"，,《<。.》>、/？?]";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			result = m.replaceAll("");
		}
		return result;
	}

	/**
	 * 处理URL
	 * 
	 * @param requrl
	 * @return
	 */
	public static String stripProtocol(String requrl) {
		if (StringUtils.isEmpty(requrl)) {
			return "";
		}

		// Removes every occurrence, not just a leading one.
		return requrl.replaceAll("((http|https)://)", "");
	}

	/**
	 * 编码url
	 * 
	 * @param requrl
	 * @return
	 */
	public static String encodeUrl(String requrl) {
		if (StringUtils.isEmpty(requrl)) {
			return "";
		}

		try {
			requrl = URLEncoder.encode(stripProtocol(requrl), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return requrl;
	}
}
