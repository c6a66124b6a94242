/*
 * Wires SignContractListActivity's views for ButterKnife. The constructor looks up the recycler
 * view, the sign button and the title text, and Utils throws if any of these required views is
 * missing. Sign-button clicks go through a debouncing listener to target.onClick(). unbind clears
 * those fields and the listener, and a second call throws IllegalStateException.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class SignContractListActivity_ViewBinding<T extends SignContractListActivity>
        implements Unbinder {
  protected T target;

  private View btnSignView;

  @UiThread public SignContractListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    // The raw view is kept in a field so that unbind can remove its listener after the target's
    // fields are cleared.
    btnSignView = view;
    btnSignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target marks bindings already released, so a repeated unbind fails fast instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnSign = null;
    target.tvTitle = null;

    btnSignView.setOnClickListener(null);
    btnSignView = null;

    this.target = null;
  }
}
