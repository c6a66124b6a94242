/*
 * Looks up the info screen's views in source, stores them in IdentificationInfoActivity's fields,
 * and attaches a debounced click listener on the contact line that calls the activity's onClick.
 * unbind nulls every field, removes that listener and clears target. The contact view is kept in
 * its own field only so its listener can be removed later.
 */
package com.dorrefen.investment.identification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class IdentificationInfoActivity_ViewBinding<T extends IdentificationInfoActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind. A second unbind finds null and throws.
     */
    protected T target;
    private View tvContactView;

    /**
     * Must run on the UI thread. If any id is missing from source or has the wrong type, the Utils
     * call throws IllegalStateException and the remaining fields stay unassigned.
     */
    @UiThread
    public IdentificationInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_id_title1, "field 'tvIdTitle1'", TextView.class);
        target.tvId1 = Utils.findRequiredViewAsType(source, R.id.tv_id1, "field 'tvId1'", TextView.class);
        View view;
        // This is the only view here with a listener, so it is the only one kept beyond the
        // target's fields.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClick'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        tvContactView = view;
        // Clicks arriving before the debouncing listener's re-enable post has run are dropped. The
        // rest call onClick with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
        target.tvIdTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_id_title2, "field 'tvIdTitle2'", TextView.class);
        target.tvId2 = Utils.findRequiredViewAsType(source, R.id.tv_id2, "field 'tvId2'", TextView.class);
        target.tvIdTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_id_title3, "field 'tvIdTitle3'", TextView.class);
        target.tvId3 = Utils.findRequiredViewAsType(source, R.id.tv_id3, "field 'tvId3'", TextView.class);
        target.llIdentificationMore = Utils.findRequiredViewAsType(source, R.id.ll_identification_more, "field 'llIdentificationMore'", LinearLayout.class);
        target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
        target.llMore3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'llMore3'", LinearLayout.class);
    }

    /**
     * Nulls all 14 view fields, then clears the contact listener, then target. The order matters
     * only in that target is cleared last, which marks the binding as spent.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNameTitle = null;
        target.tvName = null;
        target.tvIdTitle1 = null;
        target.tvId1 = null;
        target.tvContact = null;
        target.tvInfo = null;
        target.ivInfo = null;
        target.tvIdTitle2 = null;
        target.tvId2 = null;
        target.tvIdTitle3 = null;
        target.tvId3 = null;
        target.llIdentificationMore = null;
        target.llMore2 = null;
        target.llMore3 = null;

        // Removing the listener stops it from holding the activity through target after unbind.
        tvContactView.setOnClickListener(null);
        tvContactView = null;

        this.target = null;
    }
}
