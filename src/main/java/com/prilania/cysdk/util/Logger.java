/*
 * Logging facade: every info, debug, warn and error call prints to Logcat when SdkSettings.DEBUG
 * is set. When file logging is enabled, the call also adds the message to the shared queue and
 * schedules a LogFlushTask on TaskExecutor. flushToFile appends a message to a file in the log
 * directory through FileUtils.writeLog. The tag reaches Logcat only; file entries hold the message
 * alone.
 */
package com.prilania.cysdk.util;

import android.util.Log;

import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.collection.SdkSettings;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.page.LogFlushTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 日志记录
 * 
 */
public class Logger {

    /**
     * Starts false, so by default nothing is queued or written to file.
     */
    private static Boolean fileLogEnabled = false;// 是否记录为文件
    private static DeviceInfoCollector deviceInfo;
    private static SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static Date date = new Date();
    /**
     * A ConcurrentLinkedQueue, so messages can be added from any thread without a lock.
     */
    public static ConcurrentLinkedQueue<String> list = new ConcurrentLinkedQueue<String>();
    /**
     * Fixed when the class loads, so all file logs of one process go to the same file name.
     */
    private static String now_time = String.valueOf(System.currentTimeMillis());

    public static void info(String tag, String msg) {
        if (SdkSettings.DEBUG)
            Log.i(tag, msg);
        if (fileLogEnabled) {
            list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
        }
    }

    public static void verbose(String tag, String msg, boolean inLine) {
    }

    public static void debug(String tag, String msg) {
        if (SdkSettings.DEBUG) {
            Log.d(tag, msg);
        }
        if (fileLogEnabled) {
            list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
        }
    }

    public static void warn(String tag, String msg) {
        if (SdkSettings.DEBUG) {
            Log.w(tag, msg);
        }
        if (fileLogEnabled) {
            list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
    	if (SdkSettings.DEBUG)
    		Log.d(tag, msg, tr);
    	
    	if (fileLogEnabled) {
    		list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
    	}
    }

    public static void error(String tag, String msg) {
        if (SdkSettings.DEBUG) {
            Log.e(tag, msg);
        }
        if (fileLogEnabled) {
            list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (SdkSettings.DEBUG) {
            Log.e(tag, msg, tr);
        }
        if (fileLogEnabled) {
            list.add(msg);
            TaskExecutor.execute(new LogFlushTask());
        }
    }

	/**
	 * 将数据写入日志文件
	 */
	public static void flushToFile(String msg) {
            if (fileLogEnabled) {
                if (deviceInfo == null) {
                    deviceInfo = DeviceInfoCollector.getInstance();
                }
                // Example: app id abc and a load time of 1234567890123 give
                // log_abc_1234567890123.txt. "test_123456" stands in for the app id when no
                // DeviceInfoCollector instance is available.
                FileUtils.writeLog(msg, "log_"+ (deviceInfo!=null?deviceInfo.getAppId():"test_123456") +"_" + now_time + ".txt");
            }
    }


}
