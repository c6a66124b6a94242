/*
 * Connects HomeFragment to its layout. The constructor resolves the fragment's view fields from
 * the source view and attaches click handlers that all forward to target.homeClick, which gets the
 * clicked view to tell them apart. Eleven views carry such a handler: six are also stored in
 * fragment fields, and five are kept only in this object's private fields. unbind reverses the
 * constructor by nulling every fragment field, detaching all eleven handlers and then dropping
 * target, and it can run only once.
 */
package com.dorrefen.investment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.youth.banner.Banner;
import com.dorrefen.investment.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these holds a view that received a click handler, kept so unbind can detach it. Five
     * of them are not reachable through any fragment field.
     */
    private View flMessageView;
    private View llMineView;
    private View llCertificationCenterView;
    private View llPublicView;
    private View llEventView;
    private View llJeventView;
    private View llYbrMoreView;
    private View llCheckMoreView;
    private View llJpclubView;
    private View llPublicClickMoreView;
    private View tvCustomerServiceView;

    /**
     * Every lookup is required. Utils throws IllegalStateException, naming the field or method
     * from the description string, when an id is absent or the widget has another type, so the
     * layout must contain all of these ids.
     */
    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // For a view that is both a field and a click source, the view is found once as a plain
        // View. castView then checks its type for the field, and the same reference is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'homeClick'");
        target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
        flMessageView = view;
        // DebouncingOnClickListener ignores clicks on every such listener until a runnable it
        // posts to the view has run, so two taps in quick succession call homeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter captured here, so each listener keeps
                // the fragment reachable until unbind removes it.
                target.homeClick(v);
            }
        });
        target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
        target.viewMessageBg = Utils.findRequiredView(source, R.id.view_message_bg, "field 'viewMessageBg'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.rvPublic = Utils.findRequiredViewAsType(source, R.id.recycler_view_public, "field 'rvPublic'", RecyclerView.class);
        target.rvPrivate = Utils.findRequiredViewAsType(source, R.id.recycler_view_private, "field 'rvPrivate'", RecyclerView.class);
        // tvInfoTitle is resolved as a LinearLayout, so the tv_info_title element must be a
        // LinearLayout or a subclass of it.
        target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayoutFinal.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mWebContainer'", LinearLayout.class);
        target.mWebLoading = Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'mWebLoading'", ImageView.class);
        // ToolbarScrollView is used without an import, so it resolves to a class in this same
        // package.
        target.mToolbarScrollView = Utils.findRequiredViewAsType(source, R.id.toolbar_scrollview, "field 'mToolbarScrollView'", ToolbarScrollView.class);
        target.llYbr = Utils.findRequiredViewAsType(source, R.id.ll_ybr, "field 'llYbr'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'homeClick'");
        target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
        llMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_certification_center, "field 'llCertificationCenter' and method 'homeClick'");
        target.llCertificationCenter = Utils.castView(view, R.id.ll_certification_center, "field 'llCertificationCenter'", LinearLayout.class);
        llCertificationCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'homeClick'");
        target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
        llPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_event, "field 'llEvent' and method 'homeClick'");
        target.llEvent = Utils.castView(view, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
        llEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jevent, "field 'llJevent' and method 'homeClick'");
        target.llJevent = Utils.castView(view, R.id.ll_jevent, "field 'llJevent'", LinearLayout.class);
        llJeventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        // cvProjectEvent and tvProjectEventClick are only stored as fields; neither gets a click
        // handler here.
        target.cvProjectEvent = Utils.findRequiredViewAsType(source, R.id.cv_project_event, "field 'cvProjectEvent'", CardView.class);
        target.tvProjectEventClick = Utils.findRequiredViewAsType(source, R.id.tv_project_event_click, "field 'tvProjectEventClick'", TextView.class);
        // From here on, ids are bound only for clicks, so the description names just the method
        // and the views are kept solely in the private fields.
        view = Utils.findRequiredView(source, R.id.ll_ybr_more, "method 'homeClick'");
        llYbrMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_more, "method 'homeClick'");
        llCheckMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jpclub, "method 'homeClick'");
        llJpclubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_public_click_more, "method 'homeClick'");
        llPublicClickMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
        // Like the four click-only views before it, tvCustomerServiceView is held only so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'homeClick'");
        tvCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.homeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws because target was cleared at the end of the first one. Subclasses
        // that override this must call super, as @CallSuper requires.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the views be collected while the fragment object
        // lives on; afterwards any read of these fields sees null.
        target.flMessage = null;
        target.tvBadge = null;
        target.viewMessageBg = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.mBanner = null;
        target.rvPublic = null;
        target.rvPrivate = null;
        target.tvInfoTitle = null;
        target.refreshLayout = null;
        target.flRoot = null;
        target.mWebContainer = null;
        target.mWebLoading = null;
        target.mToolbarScrollView = null;
        target.llYbr = null;
        target.llMine = null;
        target.llCertificationCenter = null;
        target.llPublic = null;
        target.llEvent = null;
        target.llJevent = null;
        target.cvProjectEvent = null;
        target.tvProjectEventClick = null;

        // Each anonymous listener holds target, so a view still carrying its listener would keep
        // the fragment reachable. The private fields are still needed for that detach, which is
        // why each one is nulled only after setOnClickListener(null).
        flMessageView.setOnClickListener(null);
        flMessageView = null;
        llMineView.setOnClickListener(null);
        llMineView = null;
        llCertificationCenterView.setOnClickListener(null);
        llCertificationCenterView = null;
        llPublicView.setOnClickListener(null);
        llPublicView = null;
        llEventView.setOnClickListener(null);
        llEventView = null;
        llJeventView.setOnClickListener(null);
        llJeventView = null;
        llYbrMoreView.setOnClickListener(null);
        llYbrMoreView = null;
        llCheckMoreView.setOnClickListener(null);
        llCheckMoreView = null;
        llJpclubView.setOnClickListener(null);
        llJpclubView = null;
        llPublicClickMoreView.setOnClickListener(null);
        llPublicClickMoreView = null;
        tvCustomerServiceView.setOnClickListener(null);
        tvCustomerServiceView = null;

        // Cleared last, so the null check at the top rejects any later call.
        this.target = null;
    }
}
