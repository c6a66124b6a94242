/*
 * Binds the transaction row holder's twelve views by id and attaches debounced click handlers to
 * the net value, report and show-all rows, each forwarding a tap to the matching holder method.
 * The constructor keeps the three clickable views in private fields so that unbind can detach
 * their listeners after nulling the holder's fields. Calls run constructor first, then unbind at
 * most once; a second unbind throws.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class TransactionAdapter$ViewHolder_ViewBinding<T extends TransactionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.llNetValue so unbind can still reach the view after the holder's field
   * has been nulled.
   */
  private View netValueView;

  private View reportView;

  private View showAllView;

  @UiThread
  public TransactionAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without handlers are found and cast in one step; a missing id or wrong type throws,
    // with the quoted field name in the message.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // Each clickable row is looked up once and used both for the field and for its click handler.
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so rapid taps call the handler once.
    view = Utils.findRequiredView(source, R.id.ll_net_value, "field 'llNetValue' and method 'onNetValueClick'");
    target.llNetValue = Utils.castView(view, R.id.ll_net_value, "field 'llNetValue'", LinearLayout.class);
    netValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to the holder, which passes the tap on only when an OrderActionListener is set.
        target.onNetValueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'onReportClick'");
    target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
    target.llOrder1 = Utils.findRequiredViewAsType(source, R.id.ll_order1, "field 'llOrder1'", LinearLayout.class);
    target.llOrder2 = Utils.findRequiredViewAsType(source, R.id.ll_order2, "field 'llOrder2'", LinearLayout.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    // The show-all row follows the same pattern; its label tvShowAll and the icon ifMore are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.ll_show_all, "field 'llShowAll' and method 'onShowAllClick'");
    target.llShowAll = Utils.castView(view, R.id.ll_show_all, "field 'llShowAll'", LinearLayout.class);
    showAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllClick();
      }
    });
    target.ifMore = Utils.findRequiredViewAsType(source, R.id.if_more, "field 'ifMore'", IconFontView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvTitle = null;
    target.tvNetValue = null;
    target.tvUpdateTime = null;
    target.llInfo = null;
    target.llNetValue = null;
    target.llReport = null;
    target.llOrder1 = null;
    target.llOrder2 = null;
    target.tvShowAll = null;
    target.llShowAll = null;
    target.ifMore = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which reference
    // the holder.
    netValueView.setOnClickListener(null);
    netValueView = null;

    reportView.setOnClickListener(null);
    reportView = null;

    showAllView.setOnClickListener(null);
    showAllView = null;

    this.target = null;
  }
}
