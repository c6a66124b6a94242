/*
 * View binder for SearchProductActivity. The constructor finds the search field, the cancel text,
 * the clear icon and the result list in the layout and stores them on the activity. It wires the
 * field's text changes to onTextChanged and the two clicks to cancel and clear. It keeps its own
 * references to the watched views and to the watcher so that unbind can detach exactly what it
 * attached. A missing id fails while the binder is being built, and unbind may run only once.
 */
package com.dorrefen.investment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class SearchProductActivity_ViewBinding<T extends SearchProductActivity> implements Unbinder {

  protected T target;

  /**
   * Views that carry listeners are kept so unbind can remove those listeners after the activity's
   * fields are nulled.
   */
  private View etSearchView;

  private TextWatcher textWatcher;

  private View tvCancelView;

  private View ifClearView;

  @UiThread
  public SearchProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged is forwarded. The activity reads the field's text itself, so the callback
    // arguments are ignored.
    this.textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(this.textWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so cancel and clear run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.cancel();
            }
          });
    view = Utils.findRequiredView(source, R.id.if_clear, "field 'ifClear' and method 'clear'");
    target.ifClear = Utils.castView(view, R.id.if_clear, "field 'ifClear'", IconFontView.class);
    ifClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
              target.clear();
            }
          });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewFinal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.ifClear = null;
    target.mRecyclerView = null;

    ((TextView) etSearchView).removeTextChangedListener(this.textWatcher);
    this.textWatcher = null;
    etSearchView = null;
    // Detaching the click listeners means the views no longer hold listeners that capture the
    // activity once unbinding is done.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ifClearView.setOnClickListener(null);
    ifClearView = null;

    this.target = null;
  }
}
