/*
 * Butter Knife binding for the delegated trade entry page. The constructor looks up the start row
 * and the rule link by id in source and assigns them to the target's fields. The lookup throws if
 * either view is missing or of the wrong type. unbind nulls both fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.dorrefen.investment.recording;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class PlayerRecordingEntranceDealActivity_ViewBinding<T extends PlayerRecordingEntranceDealActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerRecordingEntranceDealActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llMenuToStart = Utils.findRequiredViewAsType(source, R.id.ll_menu_to_start, "field 'llMenuToStart'", LinearLayout.class);
    target.tvMyDealRuleLink = Utils.findRequiredViewAsType(source, R.id.tv_my_deal_rule_link, "field 'tvMyDealRuleLink'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llMenuToStart = null;
    target.tvMyDealRuleLink = null;

    this.target = null;
  }
}
