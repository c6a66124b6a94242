/*
 * Holds process-wide device and app facts in one instance created by init: package name, app id,
 * CPU description, carrier, network type, a persisted device identifier, and optionally a location
 * fix. The constructor gathers most of these facts once, so carrier and network type reflect the
 * moment of init unless detectNetType is called again. getDeviceIdentifier resolves the identifier
 * lazily from preferences, then an external collocation file, then generation. Each stored copy
 * carries an MD5 check string, so a copy whose check does not match is rejected. Location
 * listening stops on the first location change or when a timer fires about 30 seconds after it
 * starts.
 */
package com.prilania.cysdk.collection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.FileUtils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.PhoneUtils;
import com.prilania.cysdk.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 采集器信息采集
 */
public class DeviceInfoCollector {

	private static String appKey = "YOUR_APP_KEY";

	private static DeviceInfoCollector instance;
	private Context appContext;
	private String packageName;

	private String netType;
	private String carrier;
	private String cpuInfo;

	private SharedPreferences prefs;
	private AndroidIdProvider deviceIdProvider;
	private String deviceId;
	private String appId;

	/**
	 * Guards writes to active.
	 */
	private final Object lock = new Object();

	private String locationProvider;
	private LocationManager locationManager;

	private static final int timeoutMessage = 1;

	/**
	 * A weak reference, so holding the current activity here does not keep it from being
	 * collected.
	 */
	private WeakReference<Activity> activityRef;

	public void setActive(boolean active) {
		synchronized (lock) {
			this.active = active;
		}
	}

	private boolean active;

	// view数据
	private SparseArray<SparseArray<String>> pageViewData = new SparseArray<>();


	/**
	 * Returns null when no activity has been set or the activity has been collected; otherwise
	 * returns the name built by getPageName.
	 */
	public String getCurrentPageName() {
		String name = null;
		if (activityRef != null && activityRef.get() != null) {
			name = getPageName(activityRef.get());
		}
		return name;
	}

	public SparseArray<SparseArray<String>> getPageViewData() {
		return pageViewData;
	}

	public String getNetType() {
		return netType;
	}

	public String getCarrier() {
		return carrier;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setActivity(Activity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	public Activity getActivity() {
		return activityRef.get();
	}

	/**
	 * The application context is kept rather than the caller's context. prefs is assigned last, so
	 * nothing earlier in this constructor can use it; getDeviceIdentifier reopens it when it is
	 * null.
	 */
	private DeviceInfoCollector(Context context, String appId) {
		appContext = context.getApplicationContext();
		packageName = appContext.getPackageName();
		this.appId = appId;
		deviceIdProvider = new AndroidIdProvider(context);
		SdkSettings.getInstance().applyServerProp();
		readCpuInfo();

		// Location is started only when isPositionTop is set and location permission is held.
		if (SdkSettings.getInstance().isPositionTop()) {
			boolean b = PermissionChecker.hasLocation();
			if (b) {
				startLocating(appContext);
			}
		}

		detectCarrier(appContext);
		detectNetType(appContext);
		prefs = appContext.getSharedPreferences(
				"cyio_profile", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call creates the instance; later calls are ignored even if they pass a
	 * different context or app id. getInstance returns null until this has run.
	 */
	public static void init(Context context, String appId) {
		if (instance == null) {
			instance = new DeviceInfoCollector(context, appId);
		}
	}
	
	/**
	 * Reads the first two lines of /proc/cpuinfo. Every whitespace-separated token of line one
	 * after the second token is appended with a trailing space, forming cpuInfo and abiRet[0]. The
	 * third token of line two goes into abiRet[1]. Example: "Processor : ARMv7 rev 1" splits into
	 * Processor, :, ARMv7, rev, 1 and gives "ARMv7 rev 1 ". An IOException leaves cpuInfo null.
	 */
	private String[] readCpuInfo() {
        String[] abiRet = new String[] { "", "" };
        
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr, 8192);

            String[] archLine = br.readLine()
                    .split("\\s+");
            for (int i = 2; i < archLine.length; i++) {
                abiRet[0] += archLine[i] + " ";
            }
            
            String[] cpulineNum = br.readLine().split("\\s+");
            abiRet[1] += cpulineNum[2];
            
            cpuInfo = abiRet[0];
            br.close();
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
           
        }
       
        return abiRet;
    } 

	public String getCpuInfo() {
		return cpuInfo;
	}

	public static DeviceInfoCollector getInstance() {
		return instance;
	}

	/**
	 * Returns "" until the SDK reports it is initialized. After the first successful resolution,
	 * the cached field is returned directly.
	 */
	public String getDeviceIdentifier() {
		String deviceId = "";
		if (!CollectionManager.isInitialized()) {
			Logger.error("", "==========SDK没有初始化，请先初始化SDK");
			return deviceId;
		}
		if (StringUtils.isEmpty(this.deviceId)) {
			if (prefs == null)
				prefs = appContext.getSharedPreferences(
						"cyio_profile", Context.MODE_PRIVATE);
			// Preferences are tried first. A valid pair is also written out to the external file,
			// so both copies agree.
			deviceId = verifyDeviceId(
					prefs.getString("ndeviceid", ""),
					prefs.getString("check_deviceid", ""));
			if (!StringUtils.isEmpty(deviceId)) {
				this.deviceId = deviceId;
				saveDeviceId(this.deviceId, true, false);
			} else {
				// The file is split on CRLF, with the ID on the first line and its check on the
				// second. A valid file ID is copied back into preferences only. An invalid one
				// causes a fresh ID, which is written to both stores.
				String collocation = FileUtils.readCollocation(packageName);
				if (StringUtils.isEmpty(collocation)) {
					this.deviceId = generateDeviceId();
					saveDeviceId(this.deviceId, true, true);
				} else {
					String[] temp = collocation
							.split("\r\n");
					// A file with fewer than two lines sets nothing, so the method returns
					// whatever the field held, which is null on the first call.
					if (temp != null && temp.length > 1) {
						deviceId = verifyDeviceId(temp[0], temp[1]);
						if (StringUtils.isEmpty(deviceId)) {
							this.deviceId = generateDeviceId();
							saveDeviceId(this.deviceId, true, true);
						} else {
							this.deviceId = deviceId;
							saveDeviceId(this.deviceId, false, true);
						}
					}
				}
			}
		}
		return this.deviceId;
	}

	/**
	 * Joins the cached Android ID and the phone utility's device ID with "|", for example
	 * "abc|123". A null part is appended as the text "null".
	 */
	private String generateDeviceId() {
		StringBuffer sb = new StringBuffer();
		String androidId = deviceIdProvider.getAndroidId();
		sb.append(androidId).append("|")
				.append(PhoneUtils.getDeviceId(appContext));
		return sb.toString();
	}

	/**
	 * Accepts an ID only when both strings are non-empty and the hex MD5 of the ID plus a fixed
	 * suffix equals the check value. Any other case, including a digest failure, returns "".
	 */
	private String verifyDeviceId(String deviceId, String verifyId) {
		if (deviceId == null || "".equals(deviceId)) {
			return "";
		}

		if (verifyId == null || "".equals(verifyId)) {
			return "";
		}
		try {
			if (md5(deviceId + "yousaythatyouloverain,butyouopenyourumbrellawhenitrains.\uff08\uff1a").equals(verifyId)) {
				return deviceId;
			} else {
				deviceId = "";
			}
		} catch (Exception e) {
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * The check value is computed exactly as in verifyDeviceId. If hashing fails, it is stored as
	 * "", which verifyDeviceId later rejects. The two preference keys are committed in two
	 * separate synchronous commits.
	 */
	private void saveDeviceId(String deviceId, boolean saveToSdcard,
			boolean saveToPreference) {

		String md5 = "";
		try {
			md5 = md5(deviceId + "yousaythatyouloverain,butyouopenyourumbrellawhenitrains.\uff08\uff1a");
		} catch (Exception e) {
		}
		if (saveToPreference) {
			prefs.edit()
					.putString("ndeviceid", deviceId)
					.commit();
			prefs.edit().putString("check_deviceid", md5)
					.commit();
		}

		if (saveToSdcard)
			FileUtils.writeCollocation(deviceId, md5, packageName);
	}

	private static String md5(String string)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		md.update(string.getBytes("utf-8"));
		return toHex(md.digest());
	}

	/**
	 * Renders each byte as two lowercase hex digits, so a 16-byte MD5 digest becomes 32
	 * characters. Example: byte -1 becomes 255 and then "ff", and byte 10 becomes "0a". A null or
	 * empty input returns null.
	 */
	private static String toHex(byte[] buffer) {
		if (buffer == null || buffer.length == 0)
			return null;
		StringBuffer md5str = new StringBuffer("");
		int digital;
		for (int i = 0; i < buffer.length; i++) {
			digital = buffer[i];
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}
		return md5str.toString();
	}

	/**
	 * Returns "" when AppInfo.init reports failure.
	 */
	public String getAppVersion() {
		String ver = "";
		if (AppInfo.init(appContext)) {
			ver = AppInfo.getVersionName();
		}
		return ver;
	}

	public Context getApplicationContext() {
		return appContext;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Maps the listed SIM operator codes to fixed carrier names. Any other code leaves carrier
	 * unchanged, which is null if it was never set.
	 */
	private void detectCarrier(Context context) {
    	TelephonyManager telephonyManager = (TelephonyManager) context
    			.getSystemService(Context.TELEPHONY_SERVICE);
    	String operator = telephonyManager.getSimOperator();

    	if (operator != null) {
    		if (operator.equals("46000") || operator.equals("46002")) {
    			carrier = "中国移动";
    		} else if (operator.equals("46001")) {
    			carrier = "中国联通";
    		} else if (operator.equals("46003")) {
    			carrier = "中国电信";
    		}
    	}
    }

    /**
     * 获取网络类型
     */
    public void detectNetType(Context context) {
    	// Yields "NONE" with no connected network or with a connected type other than Wi-Fi or
    	// mobile. Listed mobile subtypes map to 2G, 3G or 4G. Any other mobile subtype keeps its
    	// subtype name, except for three listed names that map to 3G. Example: an unlisted subtype
    	// named "WCDMA" becomes "3G".
    	ConnectivityManager connectivity = (ConnectivityManager) context
    			.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = connectivity.getActiveNetworkInfo();

    	String netType = "NONE";
    	if (info != null && info.isConnected()) {
    		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
    			netType = "Wi-Fi";
    		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
    			netType = info.getSubtypeName();
    			int subType = info.getSubtype();

    			switch (subType) {
    			// 2G
    			case TelephonyManager.NETWORK_TYPE_1xRTT:
    			case TelephonyManager.NETWORK_TYPE_CDMA:
    			case TelephonyManager.NETWORK_TYPE_GPRS:
    			case TelephonyManager.NETWORK_TYPE_EDGE:
    			case TelephonyManager.NETWORK_TYPE_IDEN:
    				netType = "2G";
    				break;
    			// 3G
    			case TelephonyManager.NETWORK_TYPE_EHRPD:
    			case TelephonyManager.NETWORK_TYPE_EVDO_0:
    			case TelephonyManager.NETWORK_TYPE_EVDO_A:
    			case TelephonyManager.NETWORK_TYPE_EVDO_B:
    			case TelephonyManager.NETWORK_TYPE_HSDPA:
    			case TelephonyManager.NETWORK_TYPE_HSPA:
    			case TelephonyManager.NETWORK_TYPE_HSPAP:
    			case TelephonyManager.NETWORK_TYPE_HSUPA:
    			case TelephonyManager.NETWORK_TYPE_UMTS:
    				netType = "3G";
    				break;
    			// 4G
    			case TelephonyManager.NETWORK_TYPE_LTE:
    				netType = "4G";
    				break;
    			default:
    				if (netType.equalsIgnoreCase("TD-SCDMA")
    						|| netType.equalsIgnoreCase("WCDMA")
    						|| netType.equalsIgnoreCase("CDMA2000")) {
    					netType = "3G";
    				}
    				break;
    			}

    		}
    	}
    	this.netType = netType;
    }

    
    private void startLocating(Context context) {
		initLocation(context);
	}

	/**
	 * Prefers GPS over the network provider among enabled providers; with neither, it returns
	 * before any listener or timer is set. The last known location is saved at once; a null
	 * location is ignored by saveLocation. Updates are requested every 2000 ms or 10 m.
	 */
	private void initLocation(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		if (providers.contains(LocationManager.GPS_PROVIDER)) {
			locationProvider = LocationManager.GPS_PROVIDER;
		} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			locationProvider = LocationManager.NETWORK_PROVIDER;
		} else {

			Logger.info("", "===============没有可用的位置提供器");
			return;
		}

		Location lastKnowLocation = locationManager
				.getLastKnownLocation(locationProvider);
		saveLocation(lastKnowLocation);
		// 绑定定位事件，监听位置是否改变
		// 第一个参数为供应商，第二个参数为自动更新的时间，第三个为位置间隔,第四个为监听
		locationManager.requestLocationUpdates(locationProvider, 2000, 10,
				locationListener);
		try {
			scheduleGpsTimeout();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Schedules a single run about 30 seconds ahead on a daemon timer. The run posts
	 * timeoutMessage to timeoutHandler, so destory runs on that handler's thread. Formatting and
	 * re-parsing the date drops the milliseconds, so the start time is truncated to the second.
	 */
	private void scheduleGpsTimeout() throws ParseException {

		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				timeoutHandler.sendEmptyMessage(timeoutMessage);
			}
		};

		Timer timer = new Timer(true);  //定义timer为true表示后台timer，如果所有的前台timer都结束了该timer就会被自动结束。
		// 执行时间
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Long time = 1000 * 30l;
		Long timestamp = System.currentTimeMillis() + time;  //设置定时器开始的时间
		Date date = dateformat.parse(dateformat.format(new Long(timestamp)));
		
		timer.schedule(timerTask, date);  //定时器在设定的date时间只执行一次，不周期执行
	}

	/**
	 * Does nothing when location was never started, because locationManager is then null.
	 */
	public void destory() {
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
	}

	/**
	 * Created with the no-argument Handler constructor, so it binds to the looper of the thread
	 * that builds the collector. That thread must have a looper.
	 */
	private Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case timeoutMessage:
				Logger.info("", "===============定时器关闭GPS定位搜索");
				destory();
				break;
			}
		}
	};

	/**
	 * Records only the first location change after registration, because onLocationChanged stops
	 * updates right after saving.
	 */
	LocationListener locationListener = new LocationListener() {
		// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		// Provider被enable时触发此函数，比如GPS被打开
		public void onProviderEnabled(String provider) {

		}

		// Provider被disable时触发此函数，比如GPS被关闭
		public void onProviderDisabled(String provider) {

		}

		// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		@Instrumented
		public void onLocationChanged(Location location) {
			VdsAgent.onLocationChanged(this, location);
			saveLocation(location);
			destory();
		}
	};

	/**
	 * Writes the coordinates into the shared SdkConfig fields; a null location is ignored.
	 */
	private void saveLocation(Location location) {
		if (location != null) {
			SdkConfig.latitude = location.getLatitude();
			SdkConfig.longitude = location.getLongitude();
			Logger.info("",
					"==================获取的经纬度：" + "latitude = "
							+ location.getLatitude() + ", ---------longitude = "
							+ location.getLongitude());
		}
	}
	
	/**
	 * Returns "" for a null activity. Otherwise it uses the simple class name, cached per class,
	 * and appends "/" plus the entry at key 0 of the activity's page data, found by the activity's
	 * hashCode, when that entry exists. Example: MainActivity with key 0 set to "detail" gives
	 * "MainActivity/detail".
	 */
	public String getPageName(Activity activity) {
		if (activity == null) {
			return "";
		}

		SparseArray<String> pageData = getPageViewData().get(
				activity.hashCode());

		// 页面名称
		String name = pageNameCache.get(activity.getClass());
		if (name == null) {
			name = activity.getClass().getSimpleName();
			pageNameCache.put(activity.getClass(), name);
		}
		// 在名称中加入页面附加信息
		if (pageData != null && pageData.size() > 0) {
			String pageExt = pageData.get(0);

			if (pageExt != null) {
				name = name + '/' + pageExt;
			}
		}
		return name;
	}

	// 页面名称缓存
	private HashMap<Class<?>, String> pageNameCache = new HashMap<>();


}
