package com.prilania.cysdk.regex;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 本地模式下把日志逐行追加到应用私有目录的文件中，供自动化测试读取。
 */
public class AutoTestLogger {
  private File file;

  public AutoTestLogger(Context context, String name) {
    file = new File(context.getFilesDir(), name + ".txt");
  }

  /**
   * 写入失败时忽略
   */
  public void log(String msg) {
    synchronized (AutoTestLogger.class) {
      FileWriter writer = null;
      try {
        writer = new FileWriter(file, true);
        writer.write(msg + "\n");
      } catch (IOException e) {
      } finally {
        if (writer != null) {
          try {
            writer.close();
          } catch (IOException e) {
          }
        }
      }
    }
  }
}
