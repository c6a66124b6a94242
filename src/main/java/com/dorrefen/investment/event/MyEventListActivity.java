/*
 * Lists the signed-in user's event enrollments ten at a time, with pull-to-refresh and load-more.
 * A refresh resets paging through initState and requests page 1; a load-more sets loadingMore and
 * requests currentPage. Each response first updates totalPages and advances currentPage, then
 * replaces or extends the shared events list that MyEventAdapter reads, and finally stops
 * whichever indicator is running. Tapping an enrollment with status 10 whose event has not ended
 * opens EventTicketActivity with its event id and QR code.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.event.EventRequest;
import com.dorrefen.investment.bean.event.MyEvent;
import com.dorrefen.investment.bean.event.MyEventParam;
import com.dorrefen.investment.bean.event.MyEventResponse;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyEventListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    private MyEventAdapter adapter;

    /**
     * Page to request next; it starts at 1 and advances only after a successful response.
     */
    private int currentPage;

    private int totalPages;

    /**
     * True from a load-more request until the next refresh; it decides whether responses append
     * and which indicator is stopped.
     */
    private boolean loadingMore;

    private List<MyEvent> events;

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        ButterKnife.bind(this);
        initView();

        // The first request is issued by the refresh listener set in initView, which resets paging
        // before loading.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        events = new ArrayList<>();
        adapter = new MyEventAdapter(this, events);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyEventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Status 10 with an event that has not ended (eventStatus 30) is the only case
                    // that opens the ticket; taps on other rows do nothing.
                    if (10 == events.get(position).getStatus() && events.get(position).getEventStatus() != 30) {
                        Intent ticketIntent = new Intent(MyEventListActivity.this, EventTicketActivity.class);
                        ticketIntent.putExtra("eventId", events.get(position).getEventId());
                        ticketIntent.putExtra("qrCode", events.get(position).getQrCode());
                        startActivity(ticketIntent);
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
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(0.0F, MyEventListActivity.this));
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the request ask for page 1 and makes appendEvents replace
                // the list.
                initState();
                loadEvents();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The flag is set before the request, so the response is appended and the
                // load-more footer is completed.
                loadingMore = true;
                loadEvents();
            }
        });
        // The list stays hidden until appendEvents shows it, so a failed first load leaves it
        // invisible.
        mRecyclerView.setVisibility(View.INVISIBLE);
        initState();
    }

    private void loadEvents() {
        // Page size 10 must match the divisor in updatePagination.
        MyEventParam param = new MyEventParam(UserManager.getUser().getCustomerId(), 10, currentPage);
        EventRequest request = new EventRequest("enrollList", param);
        Observable<HttpResult<MyEventResponse>> call = ApiClient.getApiService().getMyEvents(request);
        RequestManager.getInstance().execute(call, new ApiSubscriber<MyEventResponse>(this) {
            @Override
            protected void onSuccess(MyEventResponse myEventResponse) {
                Logger.d("MyEventResponse = " + new Gson().toJson(myEventResponse));
                onEventsLoaded(myEventResponse);
            }

            @Override
            protected void onFailure(ErrorType failureType, String errorCode,
                                     String errorMsg) {
                // Paging state is left unchanged, so a retry asks for the same page.
                finishRefresh();
                showError(MyEventListActivity.this, failureType, errorMsg, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Pagination is updated before rows are added; the incremented currentPage is what the next
     * load-more requests.
     */
    private void onEventsLoaded(MyEventResponse response) {
        updatePagination(response);
        appendEvents(response.getList());
    }

    private void updatePagination(MyEventResponse response) {
        // Ceiling division by the page size: a total of 25 gives 25 % 10 = 5, so 2 + 1 = 3 pages.
        // A total of 20 gives exactly 2, and zero gives 0.
        if (response.getTotal() == 0) {
            totalPages = 0;
        } else {
            if (response.getTotal() % 10 == 0) {
                totalPages = response.getTotal() / 10;
            } else {
                totalPages = response.getTotal() / 10 + 1;
            }
        }
        Logger.d("totalPages = " + totalPages);
        // With 3 pages: after page 1 currentPage becomes 2 and load-more stays on, and after page
        // 2 it becomes 3. After page 3 the check 3 < 3 fails, so load-more is switched off. A
        // total of 0 always disables it.
        if (currentPage < totalPages) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
    }

    private void appendEvents(List<MyEvent> list) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // A refresh replaces the rows; a load-more keeps them and appends.
        if (!loadingMore) {
            events.clear();
        }
        for (MyEvent item : list) {
            events.add(item);
        }
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    private void finishRefresh() {
        if (loadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    /**
     * Pages are numbered from 1, and load-more stays off until a response shows more pages.
     */
    private void initState() {
        currentPage = 1;
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.my_event);
    }
}
