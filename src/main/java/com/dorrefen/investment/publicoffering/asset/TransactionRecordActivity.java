/*
 * Screen that pages through confirmed trade records from the API and shows them in a
 * pull-to-refresh list with load-more. A pull resets paging through initState and fetches from
 * page 1. A load-more request sets loadingMore and fetches currentPage. Each response passes
 * through onRecordsLoaded, which advances currentPage when more pages remain and toggles
 * load-more. replaceRecords then clears or appends to the shared records list that the adapter
 * reads.
 */
package com.dorrefen.investment.publicoffering.asset;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.TransactionRecord;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    private TransactionRecordAdapter adapter;
    /**
     * The same list instance the adapter holds. It is changed in place and not reassigned after
     * initView, so the adapter always reads current data.
     */
    private List<TransactionRecord.ResultsetBean> records;
    /**
     * The page to request next. It starts at 1 and moves up only when a response shows that more
     * pages remain.
     */
    protected int currentPage;
    protected int totalPages;
    /**
     * Set to true once load-more fires, so replaceRecords appends instead of clearing. Only
     * initState sets it back to false.
     */
    protected boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);

        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 8dp below every row and another 8dp above the first row, so the list starts and
        // separates with equal gaps.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.set(0, (int) DensityUtils.dpToPx(8.0F, TransactionRecordActivity.this), 0, (int) DensityUtils.dpToPx(8.0F, TransactionRecordActivity.this));
                } else {
                    outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, TransactionRecordActivity.this));
                }
            }
        });
        records = new ArrayList<>();
        adapter = new TransactionRecordAdapter(records, this);
        mRecyclerView.setAdapter(adapter);
        // A pull resets paging before fetching, so the reply replaces the list rather than
        // appending to it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initState();
                loadRecords();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        // The list stays hidden until the first response arrives and replaceRecords makes it
        // visible, so the empty placeholder does not flash before data loads.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadingMore = true;
                loadRecords();
            }
        });
        // initState must run after the adapter is created, because it calls notifyDataSetChanged
        // on it.
        initState();
        refreshLayout.autoRefresh();
    }


    private void loadRecords() {
        // Requests whatever page currentPage holds at call time.
        Observable<HttpResult<TransactionRecord>> call = ApiClient.getApiService().getTradeConfirmRecords(currentPage);
        RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
            @Override
            protected void onSuccess(Object data) {
                onRecordsReceived((TransactionRecord) data);
            }

            protected void onRecordsReceived(TransactionRecord data) {
                // totalPages must be set before onRecordsLoaded, which compares it with
                // currentPage.
                totalPages = data.getTotalpage();
                onRecordsLoaded(data.getResultset());
                refreshLayout.onRefreshComplete();
            }

            @Override
            protected void onFailure(ErrorType errorType, String statusCode, String errMsg) {
                // One specific error message text is treated as an empty result instead of an
                // error. The list is cleared, unless loading more, and the adapter shows its
                // placeholder with no error view.
                if ("尚未在公募开户".equals(errMsg)) {
                    onRecordsLoaded(new ArrayList<TransactionRecord.ResultsetBean>());
                } else {
                    showError(TransactionRecordActivity.this, errorType, errMsg, true, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                // Stops the refresh indicator on both the empty-result path and the error path.
                refreshLayout.onRefreshComplete();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Resets paging to page 1 and turns load-more off until a response shows more pages. It does
     * not clear records; that happens in replaceRecords when the reply arrives with loadingMore
     * false.
     */
    private void initState() {
        currentPage = 1;
        adapter.notifyDataSetChanged();
        mRecyclerView.setHasLoadMore(false);
        loadingMore = false;
    }

    protected void onRecordsLoaded(List<TransactionRecord.ResultsetBean> records) {
        // currentPage advances before the records are shown, so it already names the next page to
        // fetch. For example, with totalPages 3 and currentPage 1, currentPage becomes 2 and
        // load-more turns on. At currentPage 3, load-more turns off.
        if (currentPage < totalPages) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        replaceRecords(records);
    }

    private void replaceRecords(List<TransactionRecord.ResultsetBean> records) {
        mRecyclerView.setVisibility(View.VISIBLE);
        if (!loadingMore) {
            this.records.clear();
        }
        // An empty page adds nothing. If loadingMore is false, the list is then empty and the
        // adapter shows its placeholder.
        if (records.size() != 0) {
            this.records.addAll(records);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        toolbarTitle.setText(R.string.transaction_record_title);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
