/*
 * Connects the signature activity's bound fields and click handler to views in a source layout,
 * and undoes that on unbind. The constructor looks up each required view, casts it to the field's
 * type and attaches a debouncing listener that forwards clicks to target.onClick. The three button
 * views are kept in fields so unbind can detach their listeners afterwards.
 */
package com.dorrefen.investment.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dorrefen.investment.R;

public class QuestionnaireSignaturePadActivity_ViewBinding<T extends QuestionnaireSignaturePadActivity> implements Unbinder {
  protected T target;

  private View btnExitSignatureView;

  private View btnResignView;

  private View btnConfirmView;

  @UiThread
  public QuestionnaireSignaturePadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field, so a layout mismatch fails at bind time instead of later.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit_signature, "field 'btnExitSignature' and method 'onClick'");
    target.btnExitSignature = Utils.castView(view, R.id.btn_exit_signature, "field 'btnExitSignature'", Button.class);
    btnExitSignatureView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, which limits
    // repeated taps such as a quick second press on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resign, "field 'btnResign' and method 'onClick'");
    target.btnResign = Utils.castView(view, R.id.btn_resign, "field 'btnResign'", Button.class);
    btnResignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: after the first unbind it is null, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signaturePad = null;
    target.tvHint = null;
    target.btnExitSignature = null;
    target.btnResign = null;
    target.btnConfirm = null;

    // Removing the listeners drops the anonymous classes that capture target, so the kept views no
    // longer reach the activity.
    btnExitSignatureView.setOnClickListener(null);
    btnExitSignatureView = null;
    btnResignView.setOnClickListener(null);
    btnResignView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
