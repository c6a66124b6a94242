/*
 * Butter Knife binding for the investor entry page. The constructor finds the template link and
 * the start button, throwing if either is missing, and routes clicks on each to
 * target.handleClick. It keeps both views so that unbind can detach their listeners. unbind then
 * clears them and the target, and a second call throws IllegalStateException.
 */
package com.dorrefen.investment.recording;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PlayerRecordingEntranceInvstorActivity_ViewBinding<T extends PlayerRecordingEntranceInvstorActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so that unbind can remove the listeners it set.
   */
  private View viewTemplateView;

  private View startButtonView;

  @UiThread
  public PlayerRecordingEntranceInvstorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_view_template, "method 'handleClick'");
    viewTemplateView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'handleClick'");
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching the listeners drops their references to the target, so the views no longer hold
    // onto the activity.
    viewTemplateView.setOnClickListener(null);
    viewTemplateView = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;

    this.target = null;
  }
}
