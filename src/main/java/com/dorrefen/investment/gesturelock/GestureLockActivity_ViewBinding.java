/*
 * Binds the activity's views by id from a source view into its package-level fields, and makes
 * tv_login call onLoginClick through a debouncing click listener. unbind reverses this by nulling
 * each field and detaching the listener. A second unbind throws because target is already null.
 */
package com.dorrefen.investment.gesturelock;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.gesturelock.GestureLockViewGroup;

public class GestureLockActivity_ViewBinding<T extends GestureLockActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View loginView;

  @UiThread
  public GestureLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.llSettingGesture = Utils.findRequiredViewAsType(source, R.id.ll_setting_gesture, "field 'llSettingGesture'", LinearLayout.class);
    target.mGestureLockViewGroup = Utils.findRequiredViewAsType(source, R.id.gesture_lock, "field 'mGestureLockViewGroup'", GestureLockViewGroup.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    View view;
    // The view is fetched untyped once and cast afterwards, so the same instance serves as both
    // field and click source.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoginClick();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvError = null;
    target.llSettingGesture = null;
    target.mGestureLockViewGroup = null;
    target.tvWelcome = null;
    target.tvLogin = null;
    target.llBottom = null;

    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
