/*
 * Binds SignaturePadActivity's views for ButterKnife. The constructor looks up the pad, the hint
 * text and three buttons, and Utils throws if any required view is absent. Each button gets a
 * debouncing listener that calls target.onClick with the clicked view, so one method dispatches
 * all three buttons by id. unbind clears the fields and detaches the listeners; it works once and
 * throws IllegalStateException after that.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dorrefen.investment.R;

public class SignaturePadActivity_ViewBinding<T extends SignaturePadActivity>
        implements Unbinder {
  protected T target;

  private View exitView;

  private View resignView;

  private View confirmView;

  @UiThread public SignaturePadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // One local variable is reused for each button lookup; the separate view fields keep each
    // button so that unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit_signature, "field 'btnExitSignature' and method 'onClick'");
    target.btnExitSignature = Utils.castView(view, R.id.btn_exit_signature, "field 'btnExitSignature'", Button.class);
    exitView = view;
    exitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resign, "field 'btnResign' and method 'onClick'");
    target.btnResign = Utils.castView(view, R.id.btn_resign, "field 'btnResign'", Button.class);
    resignView = view;
    resignView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The activity disables this button right after ButterKnife.bind, so btnConfirm is null until
    // this line has run.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signaturePad = null;
    target.tvHint = null;
    target.btnExitSignature = null;
    target.btnResign = null;
    target.btnConfirm = null;

    // The listeners are removed after the fields are nulled, using the view fields kept by the
    // constructor.
    exitView.setOnClickListener(null);
    exitView = null;
    resignView.setOnClickListener(null);
    resignView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
