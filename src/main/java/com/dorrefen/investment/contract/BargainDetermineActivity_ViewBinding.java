/*
 * Looks up the views of BargainDetermineActivity by id and forwards submit clicks to its onClick
 * through a listener that ignores rapid repeat taps. The constructor fills the target's fields,
 * and unbind clears them along with the click listener; a second unbind throws
 * IllegalStateException.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class BargainDetermineActivity_ViewBinding<T extends BargainDetermineActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View viewBtnSubmit;

    @UiThread
    public BargainDetermineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        View view;
        // A missing view fails here with a message that names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvInfo = null;
        target.llDetail = null;
        target.btnSubmit = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        this.target = null;
    }
}
