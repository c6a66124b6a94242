/*
 * Installs a single process-wide uncaught-exception handler that reports a crash and then passes
 * the exception on. init must run first, because it stores the context used for the memory figures
 * and the previous default handler. On a crash, uncaughtException queues a report when the network
 * is available, releases the activity registry and pauses briefly. It then notifies the
 * CollectionManager crash listener if the SDK is initialized, and finally calls the saved handler.
 */
package com.prilania.cysdk.ui;

import android.content.Context;

import com.prilania.cysdk.collection.ActivityRegistry;
import com.prilania.cysdk.collection.CollectionManager;
import com.prilania.cysdk.collection.DeviceInfoCollector;
import com.prilania.cysdk.data.CrashLog;
import com.prilania.cysdk.net.TaskExecutor;
import com.prilania.cysdk.regex.PermissionChecker;
import com.prilania.cysdk.page.SendEventTask;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.MemoryUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * CrashHandler实例
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    /**
     * 程序的Context对象
     */
    private Context mContext;

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private Map<String, String> extraInfo = new HashMap<String, String>();

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    };

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Keep the previous default handler so it is still called after the crash is reported.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.info("", "==========================CrashHandler----------------------=uncaughtException=");
        // The crash report is queued here; the saved default handler runs at the end.
        handleException(ex);


        ActivityRegistry.getInstance().release();
        try {
            // The report is scheduled through TaskExecutor.execute with a 100 ms delay, so this
            // 150 ms pause gives the send task time to start before the previous handler runs.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Logger.error("CrashHandler", "error : ", e);
        }
        if (CollectionManager.isInitialized()) {

            Logger.error("[ACME]", "出现异常信息： ", ex);
            if (CollectionManager.getInstance().getCrashListener() != null) {
                CollectionManager.getInstance().getCrashListener().uncaughtException(thread, ex);
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }

    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     */
    private boolean handleException(Throwable ex) {
        // A null throwable is not reported. Without a network connection nothing is queued or
        // stored, so that crash is never sent.
        if (ex == null) {
            return false;
        }
        if (PermissionChecker.getNetworkState()) {
            reportCrash(mContext, ex);
        }
        return true;
    }

    /**
     * Public, so a caught exception can be reported too. The CrashLog fields are filled with:
     * category 1, the JSON text from buildCrashJson, the current epoch milliseconds, the CPU info,
     * the process memory string, and the available memory as a decimal string.
     */
    public void reportCrash(Context mContext, Throwable ex) {
        DeviceInfoCollector instance = DeviceInfoCollector.getInstance();

        CrashLog crashLog = new CrashLog();
        crashLog.setCategory(1);
        String errorMsg = buildCrashJson(ex).toString();
        crashLog.setErrorMessage(errorMsg);
        crashLog.setTimestamp(String.valueOf(System.currentTimeMillis()));

        crashLog.setErrorLevel(instance.getCpuInfo());
        crashLog.setErrorStack(MemoryUtils.getProcessMemory(mContext));
        crashLog.setErrorCode(MemoryUtils.getAvailableMemory(mContext) + "");
        TaskExecutor.execute(new SendEventTask(crashLog));
    }

    private static String stackTraceToString(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        try {
            throwable.printStackTrace(printWriter);
            return writer.toString();
        } finally {
            printWriter.close();
        }
    }

    private JSONObject buildCrashJson(Throwable ex) {
        // The a4 value is the MD5 of the full trace text, so identical traces give identical
        // values. Android's JSONObject drops a key whose value is null, so an exception without a
        // message gets no a6 entry. A JSONException leaves only the keys already put.
        JSONObject json = new JSONObject();
        String strTrace = stackTraceToString(ex);
        try {
            json.put("a4", Md5Utils.md5(strTrace));
            json.put("a5", ex.getClass().getName());
            json.put("a6", ex.getMessage());
            json.put("a7", strTrace);
        } catch (JSONException e) {
        }
        return json;
    }

}
