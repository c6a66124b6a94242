/*
 * Drives the account screen: profile avatar and nickname, a public asset total, and a list of
 * private assets grouped by currency, with an eye toggle that masks every amount. onViewCreated
 * wires the views and listeners and paints any TotalAsset read from Hawk storage. onResume
 * refreshes the profile and triggers the swipe layout's refresh, whose listener calls
 * requestAssetData. A successful response replaces totalAsset and calls updateAssetDisplay, which
 * refills the privateAssets list that MinePrivateAssetAdapter renders from the same reference.
 * Views are fetched through findCachedView, whose cache is emptied in onDestroyView.
 */
package com.dorrefen.investment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import rx.Observable;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.transaction.TotalAsset;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiService;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.publicoffering.asset.PublicOfferingAssetActivity;
import com.dorrefen.investment.transaction.PrivateAssetActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.widget.BadgeHelper;
import com.dorrefen.investment.widget.HeadZoomScrollView;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MineFragment
        extends BaseFragment {
    /**
     * True while amounts are masked. It is persisted in Hawk under "isAssetEyeClosed" plus userId
     * and flipped by the eye icon.
     */
    private boolean assetEyeClosed;
    private BadgeHelper badgeHelper;
    private MinePrivateAssetAdapter privateAssetAdapter;
    /**
     * This is the same list instance the adapter holds. updateAssetDisplay clears and refills it
     * in place, so replacing it after initView would leave the adapter drawing the old list.
     */
    private ArrayList<TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX> privateAssets;
    /**
     * Holds the last asset snapshot, from Hawk or the network. While it is null,
     * updateAssetDisplay does nothing.
     */
    private TotalAsset totalAsset;
    private boolean isRefreshing;
    private String userId = "";
    /**
     * Maps view ids to views found under getView(). findCachedView creates it lazily.
     */
    private HashMap viewCache;

    /**
     * Runs from onViewCreated because every lookup goes through getView(). It creates the adapter
     * before setupClickListeners, which attaches a click listener to that adapter.
     */
    private final void initView() {
        this.privateAssets = new ArrayList<>();
        this.privateAssetAdapter = new MinePrivateAssetAdapter(this.mContext, this.privateAssets);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) this.findCachedView(R.id.recycler_view);
        recyclerView.setAdapter(this.privateAssetAdapter);
        // Restores the mask state before any amount is drawn; with nothing stored, amounts start
        // visible.
        this.assetEyeClosed = Hawk.get("isAssetEyeClosed" + this.userId, false);
        IconFontView eyeView = (IconFontView) this.findCachedView(R.id.if_eye);
        eyeView.setText(this.assetEyeClosed ? R.string.icon_font_eye_off : R.string.icon_font_eye_on);
        TextView publicAssetView = (TextView) this.findCachedView(R.id.tv_public_asset);
        // This placeholder stays until updateAssetDisplay replaces it with real data.
        String publicAssetText = this.assetEyeClosed ? "*****" : "0.00元";
        publicAssetView.setText(publicAssetText);
        ((SwipeRefreshLayoutFinal) this.findCachedView(R.id.refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                MineFragment.this.requestAssetData();
            }
        });
        ((HeadZoomScrollView) this.findCachedView(R.id.scroll_view)).setOnReleaseListener(new HeadZoomScrollView.OnReleaseListener() {
            @Override
            public final void onRelease() {
                SwipeRefreshLayoutFinal refreshLayout = (SwipeRefreshLayoutFinal) MineFragment.this.findCachedView(R.id.refresh_layout);
                // Releasing the zoomed header starts a refresh only when none is running, so
                // repeated releases don't stack requests.
                if (!refreshLayout.isRefreshing()) {
                    ((SwipeRefreshLayoutFinal) MineFragment.this.findCachedView(R.id.refresh_layout)).autoRefresh();
                }

            }
        });
        this.badgeHelper = new BadgeHelper(this.mContext);
        // Binds a point badge to the earnings label; it is created disabled.
        this.badgeHelper.setBadgeType(BadgeHelper.TYPE_POINT).setBadgeOverlap(true, true).setBadgeMargins(0, 10, 40, 0)
                .bindToTargetView((TextView) this.findCachedView(R.id.tv_earnings));
        this.badgeHelper.setBadgeEnable(false);

        this.setupClickListeners();

    }

    private final void setupClickListeners() {
        ((RelativeLayout) this.findCachedView(R.id.rl_nickname_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                MineFragment.this.startActivity(new Intent(MineFragment.this.mContext, ProfileActivity.class));
            }
        });
        ((LinearLayout) this.findCachedView(R.id.ll_profile)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                MineFragment.this.startActivity(new Intent(MineFragment.this.mContext, ProfileActivity.class));
            }
        });
        ((IconFontView) this.findCachedView(R.id.if_total_asset_prompt)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                DialogUtils.showFullscreenMineAssetIntro(MineFragment.this.mContext, MineFragment.this.getString(R.string.intro_asset_title), MineFragment.this.getString(R.string.intro_asset_content));
            }
        });
        ((IconFontView) this.findCachedView(R.id.if_eye)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the state, persists it under the same key initView reads, then redraws the
                // icon and every amount so the new state shows at once.
                MineFragment.this.assetEyeClosed = !MineFragment.this.assetEyeClosed;
                Hawk.put("isAssetEyeClosed" + MineFragment.this.userId, MineFragment.this.assetEyeClosed);
                IconFontView eyeView = (IconFontView) MineFragment.this.findCachedView(R.id.if_eye);
                eyeView.setText(MineFragment.this.assetEyeClosed ? R.string.icon_font_eye_off : R.string.icon_font_eye_on);
                MineFragment.this.updateAssetDisplay();
            }
        });
        ((RelativeLayout) this.findCachedView(R.id.rl_public_assets)).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                MineFragment.this.startActivity(new Intent(MineFragment.this.mContext, PublicOfferingAssetActivity.class));
            }
        });
        // Opens the detail screen for the tapped currency row, passing that row's type name and
        // currency name as extras.
        this.privateAssetAdapter.setOnAssetClickListener(new MinePrivateAssetAdapter.OnAssetClickListener() {
            @Override
            public final void onAssetSelected(int position) {
                Intent intent = new Intent(MineFragment.this.mContext, PrivateAssetActivity.class);
                TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX asset = MineFragment.this.privateAssets.get(position);
                intent.putExtra("currency_type_name", asset.getTypeName());
                asset = MineFragment.this.privateAssets.get(position);
                intent.putExtra("currency_name", asset.getCurrencyName());
                // Launched through mContext, the host activity, so a result for request code 1 is
                // delivered to that activity's onActivityResult.
                MineFragment.this.mContext.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Paints the last stored snapshot before the network request completes. The key comes from the
     * same TOTAL_ASSET type that requestAssetData passes to RequestManager.
     */
    private final void loadCachedAsset() {
        try {
            this.totalAsset = (TotalAsset) Hawk.get(ProductListType.TOTAL_ASSET.getValue());
            if (this.totalAsset != null) {
                this.updateAssetDisplay();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            Logger.d("ClassCastException: " + e.getMessage());
        }

    }

    /**
     * With an avatar URL, the image is loaded and a sex-based drawable is used as its error image;
     * without one, that drawable is set directly. Sex code "02" picks the male drawable, any other
     * non-null code picks the female one, and null falls back to male.
     */
    private final void updateProfileInfo() {
        String sex = UserManager.getUser().getSex();
        String avatarUrl = UserManager.getUser().getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The stored avatar value is passed through UrlBuilder.getImageUrl to build the
            // address that Glide loads.
            avatarUrl = UrlBuilder.getImageUrl(avatarUrl);
            if (sex != null) {
                CircleImageView targetView = (CircleImageView) this.findCachedView(R.id.civ_profile);
                int errorResId = !sex.equals("02") ? R.drawable.ic_user_profile_female : R.drawable.ic_user_profile_male;
                GlideImageLoader.loadAuthImage(this.mContext, avatarUrl, targetView, errorResId);
            } else {
                GlideImageLoader.loadAuthImage(this.mContext, avatarUrl, (CircleImageView) this.findCachedView(R.id.civ_profile), R.drawable.ic_user_profile_male);
            }
        } else if (sex != null) {
            CircleImageView profileView = (CircleImageView) this.findCachedView(R.id.civ_profile);
            int profileResId = !sex.equals("02") ? R.drawable.ic_user_profile_female : R.drawable.ic_user_profile_male;
            profileView.setImageResource(profileResId);
        } else {
            ((CircleImageView) this.findCachedView(R.id.civ_profile)).setImageResource(R.drawable.ic_user_profile_male);
        }

        TextView nicknameView = (TextView) this.findCachedView(R.id.tv_nickname);
        nicknameView.setText(UserManager.getUser().getNickname());
    }

    /**
     * Fetches the total assets. Both the success and failure paths end in stopRefreshing, so the
     * indicator started by autoRefresh or a swipe is stopped either way.
     */
    private final void requestAssetData() {
        ApiService apiService = ApiClient.getApiService();
        Observable<HttpResult<TotalAsset>> call = apiService.getTotalAssets();
        RequestManager.getInstance().execute(call, new ApiSubscriber(this.mContext) {
            @Override
            public void onSuccess(Object data) {
                // The subscriber hands back an untyped object, which is cast to TotalAsset, the
                // payload type of getTotalAssets.
                this.handleTotalAsset((TotalAsset) data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String resultCode, String message) {
                Logger.e("getAssetData onError: " + message);
                // Shows the error message to the user and ends the refresh without touching the
                // snapshot already on screen.
                Toast toast = Toast.makeText(MineFragment.this.mContext, message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                MineFragment.this.stopRefreshing();
            }

            // Logs the full response as JSON, stores it as the current snapshot and redraws before
            // ending the refresh.
            protected void handleTotalAsset(TotalAsset totalAsset) {
                Logger.d("getAssetData Successful!");
                Logger.d("getAssetData response = " + (new Gson()).toJson(totalAsset, TotalAsset.class));
                MineFragment.this.totalAsset = totalAsset;
                MineFragment.this.updateAssetDisplay();
                MineFragment.this.stopRefreshing();
            }
        }, false, ProductListType.TOTAL_ASSET, ActivityState.DESTROY, this.lifecycleSubject, true, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Redraws from totalAsset using the current mask state; it is called after the cache load,
     * after network success and on each eye toggle. The public row is hidden entirely when
     * isPublicShow is false.
     */
    private final void updateAssetDisplay() {
        if (this.totalAsset != null) {
            RelativeLayout publicAssetsLayout = (RelativeLayout) this.findCachedView(R.id.rl_public_assets);

            publicAssetsLayout.setVisibility(this.totalAsset.isPublicShow() ? View.VISIBLE : View.GONE);
            TextView publicAssetView;
            StringBuilder builder;
            if (this.assetEyeClosed) {
                publicAssetView = (TextView) this.findCachedView(R.id.tv_public_asset);
                publicAssetView.setText("******");
            } else {
                publicAssetView = (TextView) this.findCachedView(R.id.tv_public_asset);
                builder = new StringBuilder();

                // Shows the public amount followed by 元.
                String publicAmountText = builder.append(this.totalAsset.getPublicAmount()).append("元").toString();
                publicAssetView.setText(publicAmountText);
            }

            // The adapter's visibility flag is updated before the private list is rebuilt.
            this.privateAssetAdapter.setAmountVisible(!this.assetEyeClosed);

            // The list is cleared and refilled in place because the adapter renders this very
            // list. With no details, it gets a single zero-amount row, so the section is not left
            // empty.
            this.privateAssets.clear();

            if (this.totalAsset.getPrivateAssetsDetails() != null && !this.totalAsset.getPrivateAssetsDetails().isEmpty()) {
                List details = this.totalAsset.getPrivateAssetsDetails();
                this.privateAssets.addAll(details);
            } else {
                // no private assets: show a zero amount in RMB
                TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX emptyAsset = new TotalAsset.TypeAmountsBeanXX.TypeAmountsBeanX();
                emptyAsset.setCurrencyName("人民币");
                emptyAsset.setAmount(0.0D);

                this.privateAssets.add(emptyAsset);
            }

            // setAmountVisible has already notified once; this second notify covers the rows that
            // were just replaced.
            this.privateAssetAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Ends the layout's refreshing state, which the release handler checks before it starts
     * another refresh.
     */
    private final void stopRefreshing() {
        this.isRefreshing = false;
        ((SwipeRefreshLayoutFinal) this.findCachedView(R.id.refresh_layout)).onRefreshComplete();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is set before initView because the adapter, layout manager and badge all take
        // it.
        this.mContext = this.getActivity();
        this.initView();
        // The cached snapshot is painted only after initView has created the adapter and list that
        // updateAssetDisplay fills.
        this.loadCachedAsset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is re-read on every resume, so changes to the stored user appear when this
        // screen returns. autoRefresh then fetches fresh asset totals.
        this.updateProfileInfo();
        ((SwipeRefreshLayoutFinal) this.findCachedView(R.id.refresh_layout)).autoRefresh();
    }

    /**
     * Looks each id up once and keeps the result, and returns null without caching when the
     * fragment has no view. A lookup that finds nothing stores null, which reads back as a miss,
     * so that id is searched again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing the cache makes the next
        // onViewCreated look them up in the new one.
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
