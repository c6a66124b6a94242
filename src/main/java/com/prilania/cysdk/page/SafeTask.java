/*
 * Base for background jobs: run calls the subclass's doWork and turns any Exception it throws into
 * a crash report instead of letting it escape. The report packs the stack trace, CPU info and
 * memory figures into a CrashLog and hands it to TaskExecutor as a SendEventTask, which is itself
 * a SafeTask. Throwables that are not Exceptions are not caught.
 */
package com.prilania.cysdk.page;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.data.CrashLog;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.MemoryUtils;
import com.prilania.cysdk.util.Md5Utils;

/**
 * 
 * 类描述：安全任务类，捕获任务执行中的异常并上报崩溃信息。 
 *
 */
public abstract class SafeTask implements Runnable {
	@Override
	public void run() {
		try {
			doWork();
		} catch (Exception e) {
			Logger.info("", "===================================="+"崩溃前的时间==="+System.currentTimeMillis());
			// Reporting is serialized per task instance, between two timestamped log lines.
			synchronized (this) {
				reportCrash(e);
			}
			
			Logger.info("", "===================================="+"崩溃后的时间==="+System.currentTimeMillis());
		}
	}
	
	/**
	 * 执行任务。
	 */
	public abstract void doWork();
	
	/**
	 * 向服务器上报sdk中的崩溃信息
	 * 
	 * @param trace
	 */
	private void reportCrash(Throwable trace) {
		if (trace != null) {
			// No report is sent unless the network state is true and the registry has a context.
			if (PermissionChecker.getNetworkState()) {
				Context appContext = ActivityRegistry.getInstance().getContext();
				if (appContext == null) {
					return;
				}
				sendCrashReport(appContext, trace);
			}
		}
	}
	
	/**
	 * 发送出错信息到服务器。
	 */
	public void sendCrashReport(Context context, Throwable e) {
		DeviceInfoCollector deviceInfo = DeviceInfoCollector.getInstance();
		CrashLog errorLog = new CrashLog();
		errorLog.setCategory(1);
		errorLog.setErrorMessage(buildCrashJson(e).toString());
		errorLog.setTimestamp(String.valueOf(System.currentTimeMillis()));
		errorLog.setErrorLevel(deviceInfo.getCpuInfo());
		// 这里存放的是进程占用内存
		errorLog.setErrorStack(MemoryUtils.getProcessMemory(context));
		// 存放的是剩余可用内存
		errorLog.setErrorCode(MemoryUtils.getAvailableMemory(context) + "");
		TaskExecutor.execute(new SendEventTask(errorLog));
	}

	/** 
	 * 构建崩溃的json信息。
	 */
	private JSONObject buildCrashJson(Throwable e) {
		JSONObject arrayJson = new JSONObject();
		String stackTrace = stackTraceOf(e);
		// If a put throws JSONException, the keys already added are kept and the object is still
		// returned.
		try {
			// a4 holds the MD5 of the full trace text, so identical traces share one value.
			arrayJson.put("a4", Md5Utils.md5(stackTrace));	//md5
			arrayJson.put("a5", e.getClass().getName());	//异常类名称
			arrayJson.put("a6", e.getMessage());		//异常消息
			arrayJson.put("a7", stackTrace);		//详细的异常信息
		} catch (JSONException e1) {
		}
		return arrayJson;
	}

	/** 
	 * 输出详细的异常信息
	 */
	private static String stackTraceOf(Throwable e) {
		StringWriter stackTraceBuffer = new StringWriter();
		PrintWriter writer = new PrintWriter(stackTraceBuffer);
		try {
			e.printStackTrace(writer);
			// The text is read before the finally block closes the writer.
			return stackTraceBuffer.toString();
		} finally {
			writer.close();
		}
	}
}
