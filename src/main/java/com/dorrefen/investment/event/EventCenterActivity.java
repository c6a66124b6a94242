/*
 * Screen listing events under a rotating banner. A pull-to-refresh, started automatically in
 * onCreate, loads the banners first and requests the event list only after they succeed. Banner
 * data fills a URL list for the Banner widget and is kept for click handling. Event data is copied
 * into the same list instance the adapter holds. A failure at either step ends the refresh and
 * shows an error; on success the refresh ends only once the events arrive, and the recycler stays
 * invisible until the first event list is shown.
 */
package com.dorrefen.investment.event;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.event.EventBannerResponse;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.event.EventResponse;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动中心
 */

public class EventCenterActivity extends BaseActivity
        implements OnBannerListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;

    private EventAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, never replaced, so the adapter always sees
     * the current events.
     */
    private List<EventResponse> eventList;
    private List<String> bannerUrls;
    /**
     * Null until the first banner load succeeds; its order matches bannerUrls because both are
     * filled from the same loop.
     */
    private List<EventBannerResponse> bannerList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_center);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();

        // Starts the first refresh; the data load itself is begun by the refresh listener that
        // initView sets, which calls loadBanners.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Sets the toolbar title and a right-side action that opens MyEventListActivity.
     */
    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.event_center);
        setRightAction(getString(R.string.my_event), new RightClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(EventCenterActivity.this, MyEventListActivity.class));
            }
        });
    }

    @Override
    protected void setPageTitle(String title) {
        // Do Nothing.
    }

    /**
     * Distinct from initViews above; it sets up the banner, the list and the refresh listener. The
     * banner height is a quarter of the screen height, e.g. a 1920 px screen gives a 480 px
     * banner.
     */
    private void initView() {
        // Initial the banners.
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight(this) / 4));
        bannerUrls = new ArrayList<>();

        // Initial the recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventList = new ArrayList<>();
        adapter = new EventAdapter(this, eventList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EventAdapter.OnEventItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The clicked group's name and code go to SubEventListActivity as the "title"
                    // and "code" extras.
                    Intent intent = new Intent(EventCenterActivity.this,
                            SubEventListActivity.class);
                    intent.putExtra("title", eventList.get(position).getName());
                    intent.putExtra("code", eventList.get(position).getCode());
                    startActivity(intent);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });

        // With nested scrolling off, the list does not pass its scrolling on to a nested-scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the same bottom spacing of 8 dp, passed through
                // DensityUtils.dpToPx, and no other offset.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, EventCenterActivity.this));
            }
        });

        // Initial the refreshLayout.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBanners();
            }
        });

        // Kept invisible until showEvents first runs; INVISIBLE still reserves the list's layout
        // space.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void loadBanners() {
        EventRequest request = new EventRequest("themeInfoList", null);
        Observable<HttpResult<List<EventBannerResponse>>> apiCall =
                ApiClient.getApiService().getEventBanners(request);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                // The subscriber receives the payload as Object, so it is cast to the banner list
                // type here.
                onBannersLoaded((List<EventBannerResponse>) data);
            }

            protected void onBannersLoaded(List<EventBannerResponse> bannerList) {
                Logger.d("bannerList = " + new Gson().toJson(bannerList));
                showBanners(bannerList);

                // Events are requested only after banners succeed, and the refresh indicator stays
                // on until showEvents or a failure stops it.
                loadEvents();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                // A banner failure has to end the refresh here, because loadEvents, which would
                // end it, never runs.
                mRefreshLayout.onRefreshComplete();
                showError(EventCenterActivity.this, errorType, errorMessage, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    private void loadEvents() {
        EventRequest request = new EventRequest("appEventList", null);
        Observable<HttpResult<List<EventResponse>>> apiCall =
                ApiClient.getApiService().getEventList(request);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                onEventsLoaded((List<EventResponse>) data);
            }

            protected void onEventsLoaded(List<EventResponse> eventList) {
                Logger.d("eventList = " + new Gson().toJson(eventList));
                showEvents(eventList);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                // After an event failure the banners already shown stay in place; only the refresh
                // is ended.
                mRefreshLayout.onRefreshComplete();
                showError(EventCenterActivity.this, errorType, errorMessage, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    private void showBanners(List<EventBannerResponse> list) {
        bannerList = list;

        bannerUrls.clear();
        // The URL list was cleared first, so only the latest response's URLs remain and repeated
        // refreshes add no duplicates.
        for (int i = 0; i < list.size(); i++) {
            Logger.d("Banner url = " + list.get(i).getImageUrl());
            bannerUrls.add(list.get(i).getImageUrl());
        }
        // The banner restarts with the new URLs, loads them through GlideImageLoader, reports
        // clicks to OnBannerClick and advances every 3000 ms.
        mBanner.setImages(bannerUrls)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .setDelayTime(3000)
                .start();
    }

    private void showEvents(List<EventResponse> list) {
        mRecyclerView.setVisibility(View.VISIBLE);

        // Copying into the existing list instead of assigning a new one keeps the adapter's
        // reference valid; notifyDataSetChanged then rebinds all rows, and an empty response makes
        // the adapter show its placeholder.
        eventList.clear();
        for (EventResponse event : list) {
            eventList.add(event);
        }
        adapter.notifyDataSetChanged();

        mRefreshLayout.onRefreshComplete();
    }

    @Override
    public void OnBannerClick(int position) {
        // bannerList is null until banners first load; position indexes the same order in which
        // the URLs were added.
        if (bannerList != null) {
            Intent intent = new Intent(this, ThemeEventListActivity.class);
            intent.putExtra("title", bannerList.get(position).getName());
            intent.putExtra("themeId", bannerList.get(position).getThemeInfoId());
            startActivity(intent);
        }
    }
}
