/*
 * Binds the fingerprint screen's gesture row to FingerprintActivity.llGesture. It routes clicks on
 * the unlock, login and gesture views to the activity's single onClick, which switches on the view
 * id. unbind clears all of these references and must be called only once.
 */
package com.dorrefen.investment.fingerprint;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class FingerprintActivity_ViewBinding<T extends FingerprintActivity> implements Unbinder {
  protected T target;

  /**
   * The three clicked views are kept so unbind can remove their listeners.
   */
  private View unlockView;
  private View loginView;
  private View gestureView;

  @UiThread
  public FingerprintActivity_ViewBinding(final T activity, View view) {
    this.target = activity;

    activity.llGesture = Utils.findRequiredViewAsType(view, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.tv_unlock, "method 'onClick'");
    unlockView = view1;
    // DebouncingOnClickListener passes a click to doClick, which forwards the clicked view. The
    // view's id lets onClick pick the action.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });

    view1 = Utils.findRequiredView(view, R.id.tv_login, "method 'onClick'");
    loginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });

    view1 = Utils.findRequiredView(view, R.id.tv_gesture, "method 'onClick'");
    gestureView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
  }

  /**
   * Removes the three click listeners and nulls the bound field, so a released activity is no
   * longer called or held by these views. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGesture = null;

    unlockView.setOnClickListener(null);
    unlockView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    gestureView.setOnClickListener(null);
    gestureView = null;

    this.target = null;
  }
}
