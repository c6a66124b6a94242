/*
 * Shows a paged list of sub-events for one event code and lets the user enroll in an entry. A
 * pull-to-refresh, also fired once on start, resets paging to page 1 and calls requestEvents.
 * Scrolling to the end calls requestEvents again with loadingMore set. Each reply goes through
 * onEventsLoaded: updatePageInfo advances pageIndex, then appendEvents replaces or extends the
 * list that the adapter shares. refreshCount tags each request, so replies sent before a later
 * refresh are dropped.
 */
package com.dorrefen.investment.event;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dorrefen.investment.helper.EventEnroller;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.event.SubEvent;
import com.dorrefen.investment.bean.event.SubEventParam;
import com.dorrefen.investment.bean.event.SubEventResponse;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SubEventListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    /**
     * Backing list shared with the adapter by reference; it is only changed in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private List<SubEvent> events;
    private SubEventAdapter adapter;
    /**
     * Set by load-more and cleared only by initState, so it stays true after a load-more finishes
     * until the next refresh. It decides whether appendEvents clears the list and which spinner
     * stopRefreshing stops.
     */
    private boolean loadingMore;        // state to show full loading or loading more
    /**
     * Next page to request, counted from 1; set to 1 by initState and raised by updatePageInfo
     * after each reply that still has more pages.
     */
    private int pageIndex;

    private String mTitle;

    private int totalPages;
    private int eventCode;
    /**
     * Counts pull-to-refresh starts; each request copies it, and a reply whose copy no longer
     * matches is ignored.
     */
    private int refreshCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so mTitle and eventCode are set before any
        // base-class setup runs; a missing "code" extra gives 0.
        mTitle = getIntent().getStringExtra("title");
        eventCode = getIntent().getIntExtra("code", 0);
        Logger.d("code = " + eventCode);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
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
        adapter = new SubEventAdapter(this, events);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubEventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                try {
                    if (20 == events.get(position).getEnrolledStatus()) {     // if the state is not started, should prompt the user that he could not enroll
                        DialogUtils.showConfirmDialog(SubEventListActivity.this, false, null,
                                getString(R.string.event_enroll_not_start2), getString(R.string.understand), null);
                    } else {
                        // The item object, not its position, is captured, so the success callback
                        // marks that same object even if the list is reloaded while enrolling.
                        final SubEvent enrollingEvent = events.get(position);
                        EventEnroller.enrollEvent(SubEventListActivity.this, enrollingEvent.getEventId(), new EventEnroller.EnrollCallback() {
                            @Override
                            public void onSuccess() {
                                enrollingEvent.setEnrolled(true);
                                adapter.notifyDataSetChanged();
                            }
                        });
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
                // Leaves an 8dp gap under every item, converted to pixels for the current screen
                // density.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, SubEventListActivity.this));
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
                // A load-more still in progress is ended first, so its footer does not stay
                // visible after paging is reset.
                if (loadingMore) {
                    mRecyclerView.onLoadMoreComplete();
                }
                initState();
                requestEvents();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                requestEvents();
            }
        });
        // Hidden until the first reply reaches appendEvents; if the first load fails it stays
        // hidden.
        mRecyclerView.setVisibility(View.INVISIBLE);
        // Starts at page 1 with load-more off, so no load-more can be requested before the first
        // page arrives.
        initState();
    }

    private void requestEvents() {
        User user = UserManager.getUser();
        List<Integer> eventCodeList = new ArrayList<>();
        eventCodeList.add(eventCode);
        // The page size of 10 here must match the divisor 10 in updatePageInfo, or the page count
        // will be wrong.
        SubEventParam param = new SubEventParam(user.getCustomerId(), eventCodeList, 10, pageIndex);
        EventRequest eventRequest = new EventRequest("subEventList", param);
        Observable<HttpResult<SubEventResponse>> call = ApiClient.getApiService().getSubEvents(eventRequest);
        // Captured when the request is sent and compared with the field when the reply arrives.
        final int requestRefreshCount = refreshCount;
        RequestManager.getInstance().execute(call, new ApiSubscriber<SubEventResponse>(this) {
            @Override
            protected void onSuccess(SubEventResponse response) {
                // A newer refresh has started since this request, so this older page would
                // otherwise mix into or overwrite the fresh list.
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                onResponse(response);
            }

            protected void onResponse(SubEventResponse response) {
                Logger.d("SubEventResponse = " + new Gson().toJson(response));
                onEventsLoaded(response);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errCode, String errMsg) {
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                stopRefreshing();
                showError(SubEventListActivity.this, errorType, errMsg, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    private void onEventsLoaded(SubEventResponse response) {
        updatePageInfo(response);
        appendEvents(response.getList());
    }

    private void updatePageInfo(SubEventResponse response) {
        // Rounds the total up to whole pages of 10: a total of 25 gives 25/10 + 1 = 3 pages, a
        // total of 30 gives 3, and a total of 0 gives 0.
        if (0 == response.getTotal()) {
            totalPages = 0;
        } else if (0 == response.getTotal() % 10) {
            totalPages = response.getTotal() / 10;
        } else {
            totalPages = response.getTotal() / 10 + 1;
        }
        Logger.d("totalPages = " + totalPages);

        // pageIndex is the page just received. With 3 pages, the replies for pages 1 and 2 raise
        // it to 2 and 3 and keep load-more on, and the reply for page 3 turns it off.
        if (pageIndex < totalPages) {
            pageIndex++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
    }

    private void appendEvents(List<SubEvent> eventList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // A refresh replaces the list; a load-more appends to it.
        if (!loadingMore) {
            events.clear();
        }
        for (SubEvent event : eventList) {
            events.add(event);
        }
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Stops only the spinner that started this load: the list footer for a load-more,
        // otherwise the pull-to-refresh indicator.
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
