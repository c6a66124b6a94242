/*
 * Connects a CustomerInfoActivity to its layout. The constructor looks up each required view under
 * the given root, casts it and stores it in the activity's fields. It also routes clicks on four
 * rows to the activity's single onClick(View). unbind() undoes this by nulling those fields,
 * removing the four click listeners and dropping the target, so it must follow the constructor and
 * may run only once.
 */
package com.dorrefen.investment.customer_info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerInfoActivity_ViewBinding<T extends CustomerInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners are kept here so unbind() can remove those listeners; the
     * thumbnail, nickname and logout rows are not stored on the activity at all.
     */
    private View viewPersonalInfo;

    private View viewThumbnail;

    private View viewNickname;

    private View viewLogout;

    @UiThread
    public CustomerInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInvestorIdentification = Utils.findRequiredViewAsType(source, R.id.tv_investor_identification, "field 'tvInvestorIdentification'", TextView.class);
        target.llInvestorIdentification = Utils.findRequiredViewAsType(source, R.id.ll_investor_identification, "field 'llInvestorIdentification'", LinearLayout.class);
        // The personal-info row is both an activity field and a click target, so it is fetched
        // untyped first, cast for the field, then reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_personal_info, "field 'llPersonalInfo' and method 'onClick'");
        target.llPersonalInfo = Utils.castView(view, R.id.ll_personal_info, "field 'llPersonalInfo'", LinearLayout.class);
        viewPersonalInfo = view;
        // Each listener forwards the clicked view itself, so the activity's onClick must tell the
        // rows apart by view id; the debouncing base class ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        target.tvIdExpire = Utils.findRequiredViewAsType(source, R.id.tv_id_expire, "field 'tvIdExpire'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_thumbnail, "method 'onClick'");
        viewThumbnail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
        viewNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind(), so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civProfile = null;
        target.tvNickname = null;
        target.tvRealname = null;
        target.tvPhone = null;
        target.tvInvestorIdentification = null;
        target.llInvestorIdentification = null;
        target.llPersonalInfo = null;
        target.tvIdNumber = null;
        target.tvIdExpire = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        viewPersonalInfo.setOnClickListener(null);
        viewPersonalInfo = null;
        viewThumbnail.setOnClickListener(null);
        viewThumbnail = null;
        viewNickname.setOnClickListener(null);
        viewNickname = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;

        this.target = null;
    }
}
