package com.prilania.cysdk.regex;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 的封装，SDK 里需要在主线程执行的任务都从这里投递。
 */
public class LooperHelper {
  private static Handler handler;

  public static synchronized void setMainLooper(Looper looper) {
    handler = new Handler(looper);
  }

  private static synchronized Handler getHandler() {
    // setMainLooper 未调用时直接使用主线程 Looper
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    return handler;
  }

  public static void post(Runnable task) {
    getHandler().post(task);
  }

  public static void postDelayed(Runnable task, long delayMillis) {
    getHandler().postDelayed(task, delayMillis);
  }

  public static void removeCallbacks(Runnable task) {
    getHandler().removeCallbacks(task);
  }
}
