/*
 * Binds InvestorTransformSignActivity's signature pad, hint and three buttons into its fields and
 * sends each button's clicks to its onClick. All three buttons are both fields and click sources,
 * so each is looked up once, cast for the field and kept in a private reference. unbind clears the
 * five fields, detaches the three listeners, and then nulls target so that a second call throws.
 */
package com.dorrefen.investment.investors;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.dorrefen.investment.R;

/**
 * The binder writes package-visible fields of the activity, so it has to live in the activity's
 * package.
 */
public class InvestorTransformSignActivity_ViewBinding<T extends InvestorTransformSignActivity> implements Unbinder {
    protected T target;
    private View viewExitSignature;
    private View viewResign;
    private View viewConfirm;

    @UiThread
    public InvestorTransformSignActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here with a message naming the field, not later at
        // first use.
        target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // The activity's onClick switches on the view id, so one shared handler covers exit,
        // re-sign and confirm.
        View view = Utils.findRequiredView(source, R.id.btn_exit_signature, "field 'btnExitSignature' and method 'onClick'");
        target.btnExitSignature = Utils.castView(view, R.id.btn_exit_signature, "field 'btnExitSignature'", Button.class);
        viewExitSignature = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the main thread,
        // which limits repeat submissions from a quick second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The same pattern repeats for each button: look the view up once, cast it for the field,
        // remember it for unbind, and attach a listener.
        view = Utils.findRequiredView(source, R.id.btn_resign, "field 'btnResign' and method 'onClick'");
        target.btnResign = Utils.castView(view, R.id.btn_resign, "field 'btnResign'", Button.class);
        viewResign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Confirm is bound like the others. Its enabled state is managed by the activity, not
        // here.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target marks whether the bindings are still live. After the first unbind it is null, and
        // any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.signaturePad = null;
        target.tvHint = null;
        target.btnExitSignature = null;
        target.btnResign = null;
        target.btnConfirm = null;

        // Each listener captured the activity, so removing it breaks that reference before the
        // view fields are dropped.
        viewExitSignature.setOnClickListener(null);
        viewExitSignature = null;

        viewResign.setOnClickListener(null);
        viewResign = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;

        // This is cleared last, so the guard above still sees a non-null target while the clearing
        // steps run.
        this.target = null;
    }
}
