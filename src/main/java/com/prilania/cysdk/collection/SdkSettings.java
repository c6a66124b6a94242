/*
 * Holds the SDK's process-wide settings: a singleton built once by initialize, alongside public
 * static fields that other code reads and writes directly. Construction reads manifest metadata,
 * then the profile preferences, then counts stored events, creating EventDbAdapter if it does not
 * exist yet. Values live in three SharedPreferences files (profile, server and system); setters
 * using apply write asynchronously, and those using commit write before returning. Server JSON
 * passes through parseServerSettings, which sets serverType, extValue and positionTop;
 * EventDbAdapter reads the first two to size its batches. getInstance returns null until
 * initialize has run.
 */
package com.prilania.cysdk.collection;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;

import com.prilania.cysdk.data.GestureType;
import com.prilania.cysdk.data.KeyValuePair;
import com.prilania.cysdk.data.StringPair;
import com.prilania.cysdk.regex.MetaDataReader;
import com.prilania.cysdk.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkSettings {
  	public static String sessionId;
  	public static boolean DEBUG=false;
  	public static boolean logEnabled=true;
  	public static boolean loggingOnly=false;
  	public static boolean USE_ID=false;
  	/**
  	 * Copied from USE_ID once at class load; later changes to USE_ID do not reach it.
  	 */
  	public static boolean CIRCLE_USE_ID = USE_ID;
  	public static String lastSessionId;
  	public static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
  	public static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

  	public static boolean sendingEnabled = false;
  	public static long lastSessionTime;
  	public  static String sAppVersion;
  	/**
  	 * The constructor seeds this with the stored event count, and EventDbAdapter.saveEvent
  	 * increments it. setBackgroundProcessTime writes a preference key, not this field.
  	 */
  	public static long backgroundProcessTime = 0L;
  	public static int maxRetry = 10;
  	private static SdkSettings instance;
  	private static final Object lock=new Object();
  	private KeyValuePair sessionState = new KeyValuePair();
  	private StringPair lastH5Page = new StringPair();
  	private String cachedResolution;
  	private String userId;
  	public static int[] screenSize = new int[]{0,0};
  	private boolean localMode,started;
  	/**
  	 * pageCount starts at -1, so the first incrementPageCount yields 0. serverType 2 and extValue
  	 * 5 are the defaults until server settings are parsed.
  	 */
  	private int pageCount = -1,extValue=5,serverType=2,gestureType = GestureType.DOWN.getValue();
  	private int flushInterval,uploadBulkSize;
  	private String pageStartTime;
  	private boolean enabled=true,positionTop=true;
  	/**
  	 * Stays at -1 until a stored sampling rate is loaded.
  	 */
  	private double sampling = -1.0D;
  	private String channel;
  	private boolean impEnabled=true,throttle=false;
  	private long installTime=0;
  	private int retryCount=3;
  	private Context appContext;
  	
  	private SdkSettings(Context context){
  		appContext=context.getApplicationContext();
  		started=false;
  		loadMetaData();
  		loadPreferences();
  		// Opens the event database during construction, creating the adapter first if needed.
  		backgroundProcessTime = getEventDbAdapter().getEventCount();
  	}
  	
  	private EventDbAdapter getEventDbAdapter() {
  		// Lazily creates the adapter so the settings can be built before anything else has called
  		// EventDbAdapter.init.
  		EventDbAdapter adapter = EventDbAdapter.getInstance();
  		if (adapter == null) {
  			EventDbAdapter.init(appContext);
  			adapter = EventDbAdapter.getInstance();
  		}
  		return adapter;
  	}

	/**
	 * @return the retryCount
	 */
	public int getRetryCount() {
		return retryCount;
	}
	
	public int getGestureType() {
		return gestureType;
	}
	
	public void setGestureType(int gestureType) {
		this.gestureType = gestureType;
	}
	public void incrementPageCount() {
		++this.pageCount;
	}
	public void decrementPageCount() {
		// Clamps at 0: a decrement from -1 or 0 leaves 0, so this method never makes the count
		// negative.
		if (this.pageCount <= 0) {
			this.pageCount = 0;
		} else {
			--this.pageCount;
		}
	}
	
	public int getPageCount() {
		return this.pageCount; 
	}
	
	public boolean isStarted() {
		return started;
	}

	/**
	 * @param started the started to set
	 */
	public void setStarted(boolean started) {
		this.started = started;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveFloatPosition(int x, int y) {
		getProfilePrefs().edit().putInt("pref_float_x", x).putInt("pref_float_y", y).apply();
	}

	public Point getFloatPosition() {
		SharedPreferences prefs = getProfilePrefs();
		// Both coordinates are -1 until saveFloatPosition stores a position.
		int x = prefs.getInt("pref_float_x", -1);
		int y = prefs.getInt("pref_float_y", -1);
		return new Point(x, y);
	}

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return channel;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public KeyValuePair getSessionState() {
		return sessionState;
	}
	public void setSessionState(KeyValuePair session) {
		this.sessionState = session; 
	}
	
	public StringPair getLastH5Page() {
		return lastH5Page;
	}
	public void setLastH5Page(StringPair lastH5Page) {
		this.lastH5Page = lastH5Page; 
	}


  	public void setBackgroundProcessTime(long millisTimestamp) {
  		getSystemPrefs().edit().putLong("background_process_time", millisTimestamp).apply();
  	}
  	
  	public Long getBackgroundProcessTimeValue() {
  		// Returns -1 when no time has been stored.
  		return getSystemPrefs().getLong("background_process_time", -1);
  	}
  	
  	public boolean hasStartedApp() {
  		return getSystemPrefs().getBoolean("has_start_app", false);
  	}
  	public void setHasStartedApp(boolean b){
  		getSystemPrefs().edit().putBoolean("has_start_app", b).apply();
  	}
  	
  	public void setPhoneResolution(String resolution) {
  		getProfilePrefs().edit().putString("cur_phone_resolution", resolution).apply();
  		// Also caches the value on the singleton, so getPhoneResolution can skip the preferences
  		// read.
  		SdkSettings.getInstance().setCachedResolution(resolution);
  	}
  	
  	public String getPhoneResolution() {
  		// 直接从应用获取
  		String r = SdkSettings.getInstance().getCachedResolution();
  		if (StringUtils.isEmpty(r)) {
  			// Falls back to the stored value, or "" if none was saved.
  			r = getProfilePrefs().getString("cur_phone_resolution", "");
  		}
  		return r;
  	}

  	public Context getApplicationContext() {
  		return appContext;
  	}
  	
  	public static SdkSettings getInstance(){
  		return instance;
  	}
  	
  	private void loadPreferences() {
  		SharedPreferences prefs = getProfilePrefs();
  		installTime = prefs.getLong("pref_user_install_time", 0);
  		// On first run the current time is recorded with commit, so it is on disk before
  		// construction continues; later runs reuse the stored time.
  		if (installTime == 0) {
  			installTime = System.currentTimeMillis();
  			prefs.edit().putLong("pref_user_install_time", installTime).commit();
  		}
  		
  		// Each flag keeps its field default unless its key is present, so absent keys never
  		// overwrite defaults.
  		if (prefs.contains("pref_enable_throttle")) {
  			throttle = prefs.getBoolean("pref_enable_throttle", false);
  		}
  		if (prefs.contains("pref_enable_imp")) {
  			impEnabled = prefs.getBoolean("pref_enable_imp", true);
  		}
  		if (prefs.contains("pref_disable_all")) {
  			// The stored key means disabled, so its value is inverted.
  			enabled = !prefs.getBoolean("pref_disable_all", false);
  		}
  		if (prefs.contains("pref_sampling_rate")) {
  			sampling = prefs.getFloat("pref_sampling_rate", 1.0F);
  		}
  		
  		// Moves any server settings stored in the profile file into the server file, then removes
  		// the old copy.
  		if (prefs.contains("pref_server_settings")) {
  			SharedPreferences serverPrefs = getServerPrefs();
  			serverPrefs.edit().putString("pref_server_settings", prefs.getString("pref_server_settings", null)).commit();
  			prefs.edit().remove("pref_server_settings").commit();
  		}
  	}
  	
  	private void loadMetaData() {
  		PackageManager packageManager;
  		Bundle meta = MetaDataReader.getMetaData(appContext);
  		// Each value falls back to its current default when its metadata key is absent;
  		// FlushInterval defaults to 60000 and UploadBulkSize to 50.
  		DEBUG = meta.getBoolean("com.cyio.android.CYConfig.EnableDebugLogging",DEBUG);
  		flushInterval = meta.getInt("com.cyio.android.CYConfig.FlushInterval",60000);
  		uploadBulkSize = meta.getInt("com.cyio.android.CYConfig.UploadBulkSize",50);
		localMode = meta.getBoolean("com.cyio.android.CYConfig.LocalMode",false);
		channel = getBundleString(meta, "com.cyio.android.CYConfig.Channel");
		 try {
	            packageManager = appContext.getPackageManager();
				PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
				sAppVersion = packageInfo.versionName;
			 } catch (PackageManager.NameNotFoundException e) {
				 // cannot happen when querying our own package
			 }
  	}
  	
  	private String getBundleString(Bundle bundle, String key) {
  		Object o = bundle.get(key);
  		if (o == null) {
  			return null;
  		}
  		if (o instanceof String) {
  			return (String)o;
  		} else {
  			// Non-string metadata is converted, so an Integer 123 becomes "123".
  			return String.valueOf(o);
  		}
  	}
  	public static void initialize(Context context) {
  		synchronized(lock) {
  			// Only the first call builds the instance; later calls ignore their context.
  			if (instance == null) {
  				instance = new SdkSettings(context);
  			}
  		}
  	}

  	public boolean isCircleTipShown() {
  		// Defaults to true until setCircleTipShown writes a value.
  		return getProfilePrefs().getBoolean("pref_show_circle_tip", true);
  	}

  	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
  	public void setCircleTipShown(boolean shown) {
  		getProfilePrefs().edit().putBoolean("pref_show_circle_tip", shown).apply();
  	}
  	
  	/**
  	 * 圈选时是否显示已定义的标签，默认不显示
  	 */
  	public boolean isTagsVisible() {
  		return getProfilePrefs().getBoolean("pref_show_tags", false);
  	}

  	public void setTagsVisible(boolean visible) {
  		getProfilePrefs().edit().putBoolean("pref_show_tags", visible).apply();
  	}

  	private SharedPreferences getProfilePrefs() {
  		return appContext.getSharedPreferences("cyio_profile",Context.MODE_PRIVATE);
  	}
  	
  	private SharedPreferences getServerPrefs() {
  		return appContext.getSharedPreferences("cyio_server_pref",Context.MODE_PRIVATE);
  	}
  	
  	private SharedPreferences getSystemPrefs() {
  		return appContext.getSharedPreferences("cyio_system_pref", Context.MODE_PRIVATE);
  	}

  	/**
  	 * @return the localMode
  	 */
  	public boolean isLocalMode() {
  		return localMode;
  	}

  	/**
  	 * @param userId the userId to set
  	 */
  	public void setUserId(String userId) {
  		this.userId = userId;
  	}

  	/**
  	 * @return the userId
  	 */
  	public String getUserId() {
  		return userId;
  	}
  	/** 
  	 * 
  	 * @param serverProp { type:'', ext: {'position':'', 'value':''}}
  	 */
  	public void saveServerProp(String serverProp) {
 		// Empty input is ignored. Otherwise the JSON is applied to the fields first and then
 		// persisted with commit.
 		if (!StringUtils.isEmpty(serverProp)) {
 			parseServerSettings(serverProp);
 			// 回填SharedPreferences
 			SharedPreferences pref = getServerPrefs();
 			pref.edit().putString("cycenter_system_server_prop", serverProp).commit();
 		}
  	}
  	public void applyServerProp() {
  		String serverProp = getServerProp();
  		// Reapplies the stored server JSON; nothing changes when none was saved.
  		if (!StringUtils.isEmpty(serverProp)) {
  			parseServerSettings(serverProp);
  		}
  	}
  	
  	
  	/**
  	 * {
  	 * 	"type": 1    1代表接口模式，2代表日志模式
		 * 	"ext":{
		 *	 "position":2, //1、置顶，2、置底
		 *     "value":"3"
		 *	  } 
  	 */
  	public void parseServerSettings(String serverProp) {
  		try {
			// Example: {"type":"1","ext":{"position":"2","value":"3"}} gives serverType 1,
			// extValue 3 and positionTop false.
			JSONObject eventObj = new JSONObject(serverProp);
			if (eventObj.has("type")) {
				serverType = Integer.parseInt(eventObj.getString("type"));
			}
			if (eventObj.has("ext")) {
				JSONObject ext = eventObj.getJSONObject("ext");
				// getString throws JSONException when value is missing. That skips the position
				// read, while fields set earlier keep their new values.
				String value = ext.getString("value");
				if (!StringUtils.isEmpty(value)) {
					// Non-numeric text makes Integer.parseInt throw NumberFormatException, which
					// the JSONException handler does not catch.
					extValue = Integer.parseInt(value);
				}
				if (ext.has("position")) {
					positionTop = Integer.parseInt(ext.getString("position")) == 1;
				}

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
  	}
  	
  	public int getExtValue(){
  		return extValue;
  	}
  	
  	public int getServerType(){
  		return serverType;
  	}
  	
  	public boolean isPositionTop() {
  		return positionTop;
  	}
  	
  	public String getServerProp(){
  		return getServerPrefs().getString("cycenter_system_server_prop", "");
  	}

	/**
	 * @return the cachedResolution
	 */
	public String getCachedResolution() {
		return cachedResolution;
	}

	/**
	 * @param cachedResolution the cachedResolution to set
	 */
	public void setCachedResolution(String cachedResolution) {
		this.cachedResolution = cachedResolution;
	}
	
	public static void setSystemInitialized(Context applicationContext, boolean b) {
  		Context context = applicationContext;
  		// Static, so it works without an SdkSettings instance. It writes the same file
  		// getSystemPrefs uses, synchronously via commit.
  		context.getSharedPreferences("cyio_system_pref", Context.MODE_PRIVATE).edit().putBoolean("cycenter_system_is_init_sdk", b).commit();
  	}
  	
	public boolean hasSentAdsLog() {
  		// False until setSentAdsLog stores a value.
  		return getSystemPrefs().getBoolean("has_send_adslog", false);
  	}
  	public void setSentAdsLog(boolean b){
  		getSystemPrefs().edit().putBoolean("has_send_adslog", b).apply();
  	}


	/**
	 * @return the pageStartTime
	 */
	public String getPageStartTime() {
		return pageStartTime;
	}

	/**
	 * @param pageStartTime the pageStartTime to set
	 */
	public void setPageStartTime(String pageStartTime) {
		this.pageStartTime = pageStartTime;
	}

}
