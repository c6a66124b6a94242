package com.dorrefen.investment.transaction;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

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
import com.dorrefen.investment.bean.transaction.Transaction;
import com.dorrefen.investment.bean.transaction.TransactionResource;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表：按产品分组的订单，分页加载（页码从0开始）
 */
public class TransactionActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    private List<Transaction> transactions;
    private TransactionAdapter adapter;
    private boolean isLoadingMore;
    private int currentPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        init();
        mRefreshLayout.autoRefresh();
    }

    private void init() {
        transactions = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8.0F, TransactionActivity.this));
            }
        });
        adapter = new TransactionAdapter(this, transactions);
        adapter.setListener(new TransactionAdapter.OrderActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDetail(position, "order");
            }

            @Override
            public void onOrderClick(View view, int position, int index) {
                Transaction transaction = transactions.get(position);
                Intent intent = new Intent(TransactionActivity.this, OrderDetailActivity.class);
                intent.putExtra("projectId", transaction.getProjectId());
                intent.putExtra("orderId", transaction.getOrders().get(index).getOrderId());
                intent.putExtra("name", transaction.getName());
                startActivity(intent);
            }

            @Override
            public void onNetValueClick(View view, int position) {
                openDetail(position, "netValue");
            }

            @Override
            public void onReportClick(View view, int position) {
                openDetail(position, "report");
            }

            @Override
            public void onShowAllClick(View view, int position) {
                // 展开/收起第三个以后的订单，状态记在 Transaction 上，由 adapter 读取
                Transaction transaction = transactions.get(position);
                transaction.setExpanded(!transaction.isExpanded());
                adapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initState();
                loadTransactions();
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isLoadingMore = true;
                loadTransactions();
            }
        });
        mRecyclerView.setVisibility(View.INVISIBLE);
        initState();
    }

    private void initState() {
        currentPage = 0;
        mRecyclerView.setHasLoadMore(false);
        isLoadingMore = false;
    }

    private void openDetail(int position, String tabIndex) {
        // The empty placeholder row reports position 0 with no data behind it.
        if (position < 0 || position >= transactions.size()) {
            return;
        }
        Intent intent = new Intent(this, TransactionDetailActivity.class);
        intent.putExtra("projectId", transactions.get(position).getProjectId());
        intent.putExtra("tabIndex", tabIndex);
        startActivity(intent);
    }

    private void loadTransactions() {
        Observable<TransactionResource> call = ApiClient.getApiService().getTransactions(currentPage);
        RequestManager.getInstance().execute(call, new ApiSubscriber<TransactionResource>(this) {
            @Override
            protected void onSuccess(TransactionResource resource) {
                handleTransactions(resource);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String message) {
                finishRefresh();
                showError(TransactionActivity.this, errorType, message, true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void handleTransactions(TransactionResource resource) {
        // pages are counted from zero
        int totalPages = resource.getPage() != null ? resource.getPage().getTotalPages() : 0;
        if (currentPage < totalPages - 1) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        if (!isLoadingMore) {
            transactions.clear();
        }
        transactions.addAll(resource.getTradeProjects());
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    private void finishRefresh() {
        if (isLoadingMore) {
            mRecyclerView.onLoadMoreComplete();
        } else {
            mRefreshLayout.onRefreshComplete();
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.transaction_title);
    }

    @Override
    protected void setPageTitle(String title) {
    }
}
