/*
 * Shows a paged list of events for one theme and opens a selected event in a web page. A
 * pull-to-refresh, fired once on start, resets paging to page 1 and calls requestThemeEvents.
 * Reaching the end of the list calls it again with loadingMore set. Each reply goes through
 * onEventsLoaded: updatePageInfo works out the page count and the next page, then appendEvents
 * replaces or extends the list the adapter shares. A failure stops the active spinner and shows an
 * error.
 */
package com.dorrefen.investment.event;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.event.ThemeEvent;
import com.dorrefen.investment.bean.event.ThemeEventParam;
import com.dorrefen.investment.bean.event.ThemeEventResponse;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ThemeEventListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    /**
     * Shared with the adapter by reference and only changed in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<ThemeEvent> events;
    private ThemeEventAdapter adapter;
    private boolean loadingMore;        // state to show full loading or loading more
    /**
     * Number of the next page to request, counted from 1; reset by initState and advanced by
     * updatePageInfo.
     */
    private int pageIndex;

    private String mTitle;

    private int totalPages;
    private String themeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        // Both extras are read before super.onCreate; themeId is then passed unchanged to every
        // request.
        themeId = getIntent().getStringExtra("themeId");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_event_list);
        ButterKnife.bind(this);
        // initView registers the refresh listener, so it must run before autoRefresh starts the
        // first load.
        initView();
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        setToolbarTitle(mTitle);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        events = new ArrayList<>();
        adapter = new ThemeEventAdapter(this, events);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ThemeEventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (30 != (int) events.get(position).getEventStatus()) {     // events that have ended are not opened
                        String eventUrl;
                        // Parameters are joined with "&" when the link already has a "?", and
                        // otherwise start a query with "?". So "page?a=1" becomes
                        // "page?a=1&fromPage=investment&eventStatus=...", and "page" becomes
                        // "page?fromPage=investment&...". Both statuses are cast to int before
                        // they are appended.
                        if (!TextUtils.isEmpty(events.get(position).getLink()) && events.get(position).getLink().contains("?")) {
                            eventUrl = events.get(position).getLink() + "&fromPage=investment&eventStatus=" + (int)events.get(position).getEventStatus()
                                    + "&enrolledStatus=" + (int)events.get(position).getEnrolledStatus();
                        } else {
                            eventUrl = events.get(position).getLink() + "?fromPage=investment&eventStatus=" + (int)events.get(position).getEventStatus()
                                    + "&enrolledStatus=" + (int)events.get(position).getEnrolledStatus();
                        }
                        Logger.d("event url = " + eventUrl);
                        String eventId = events.get(position).getEventId();
                        // The detail page receives a fixed title, the event id and the built URL
                        // as extras.
                        Intent intent = new Intent(ThemeEventListActivity.this, WebPageActivity.class);
                        intent.putExtra("title", getString(R.string.event_detail));
                        intent.putExtra("eventId", eventId);
                        intent.putExtra("url", eventUrl);
                        startActivity(intent);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves an 8dp gap under each row, converted to pixels for this screen.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, ThemeEventListActivity.this));
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and loadingMore before the request, so the reply replaces the list
                // instead of appending to it.
                initState();
                requestThemeEvents();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                requestThemeEvents();
            }
        });
        // Stays hidden until the first reply arrives in appendEvents.
        mRecyclerView.setVisibility(View.INVISIBLE);
        initState();
    }

    private void requestThemeEvents() {
        // The page size of 10 here must match the divisor 10 in updatePageInfo.
        ThemeEventParam param = new ThemeEventParam(UserManager.getUser().getCustomerId(), themeId, 10, pageIndex);
        EventRequest eventRequest = new EventRequest("subThemeInfoList", param);
        Observable<HttpResult<ThemeEventResponse>> call = ApiClient.getApiService().getThemeEvents(eventRequest);
        RequestManager.getInstance().execute(call, new ApiSubscriber<ThemeEventResponse>(this) {
            @Override
            protected void onSuccess(ThemeEventResponse response) {
                onResponse(response);
            }

            protected void onResponse(ThemeEventResponse response) {
                Logger.d("ThemeEventResponse = " + new Gson().toJson(response));
                onEventsLoaded(response);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errCode, String errMsg) {
                // Stops whichever spinner started the load; the list keeps the items it already
                // has.
                stopRefreshing();
                showError(ThemeEventListActivity.this, errorType, errMsg, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    private void onEventsLoaded(ThemeEventResponse response) {
        updatePageInfo(response);
        appendEvents(response.getList());
    }

    private void updatePageInfo(ThemeEventResponse response) {
        // Rounds up to pages of 10: a total of 41 gives 41/10 + 1 = 5, a total of 40 gives 4, and
        // a total of 0 gives 0.
        if (0 == response.getTotal()) {
            totalPages = 0;
        } else if (0 == response.getTotal() % 10) {
            totalPages = response.getTotal() / 10;
        } else {
            totalPages = response.getTotal() / 10 + 1;
        }
        Logger.d("totalPages = " + totalPages);

        // With 2 pages, the page 1 reply moves pageIndex to 2 and leaves load-more on; the page 2
        // reply turns it off.
        if (pageIndex < totalPages) {
            pageIndex++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
    }

    private void appendEvents(List<ThemeEvent> eventList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // loadingMore stays true from the first load-more until the next refresh, so every page
        // arriving in between is appended.
        if (!loadingMore) {
            events.clear();
        }
        for (ThemeEvent event : eventList) {
            events.add(event);
        }
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Picks the indicator that matches how the load began: the footer for a load-more, the
        // pull indicator for a refresh.
        if (loadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    private void initState() {
        pageIndex = 1;
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
    }
}
