/*
 * Treats changes in the window's visible height as keyboard signals. On each global layout pass it
 * measures the decor view's visible frame and reports large drops as the keyboard showing and
 * large rises as it hiding. attach is the entry point, since setListener is private.
 */
package com.dorrefen.investment.publicoffering.account;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

// 判断软键盘弹出和隐藏
public class SoftKeyboardWatcher {

  private View decorView;
  private OnKeyboardChangeListener listener;
  /**
   * Baseline visible height. 0 means no layout pass has been measured yet.
   */
  int lastVisibleHeight;

  public SoftKeyboardWatcher(Activity activity) {

    decorView = activity.getWindow().getDecorView();
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int rBottom = r.height();

        System.out.println("" + rBottom);
        //默认情况下 最初始的显示的高度
        if (lastVisibleHeight == 0) {
          lastVisibleHeight = rBottom;

        } else if (lastVisibleHeight != rBottom) {
          // Only a change above 200 px counts. Going from 1920 to 1120 reports
          // onKeyboardShown(800) and moves the baseline, while 1920 to 1850 is ignored and the old
          // baseline stays.
          if (lastVisibleHeight - rBottom > 200) {
            if (listener != null) {
              listener.onKeyboardShown(lastVisibleHeight - rBottom);
            }
            lastVisibleHeight = rBottom;
          } else if ((rBottom - lastVisibleHeight) > 200) {
            if (listener != null) {
              listener.onKeyboardHidden(rBottom - lastVisibleHeight);
            }
            lastVisibleHeight = rBottom;
          }

        }
      }
    });
  }

  private void setListener(OnKeyboardChangeListener listener) {
    this.listener = listener;
  }

  public static void attach(Activity act, OnKeyboardChangeListener listener) {
    SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(act);
    watcher.setListener(listener);
  }


  public interface OnKeyboardChangeListener {
    void onKeyboardShown(int height);
    void onKeyboardHidden(int height);
  }


}
