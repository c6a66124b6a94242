/*
 * Shows the list of cancelled orders (撤单记录) with pull-to-refresh. init wires a RecyclerView to an
 * adapter that shares the orders list. onCreate then calls autoRefresh, which fires the refresh
 * listener, which in turn fetches the list through ApiClient and RequestManager. On success the
 * shared list is replaced in place and the adapter is notified. On failure the spinner stops and
 * an error view is shown whose click starts another refresh.
 */
package com.dorrefen.investment.transaction;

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

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.transaction.CanceledOrder;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：撤单记录
 */

public class CanceledOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView             mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal mRefreshLayout;

    private CanceledOrderAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<CanceledOrder>  orders;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canceled_order);
        ButterKnife.bind(this);
        init();
        // Must follow init, because the refresh listener that performs the load is registered
        // there.
        mRefreshLayout.autoRefresh();
    }

    private void init(){
        orders      = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap below every row, including the footer or the empty-state row.
                outRect.set(0,0,0,(int) DensityUtils.dpToPx(8.0F,CanceledOrderActivity.this));
            }
        });

        adapter = new CanceledOrderAdapter(orders);

        adapter.notifyItemInserted(adapter.getItemCount() - 1);//最后一个 为 footview
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });

        // Kept hidden until the first successful response; after a failure it stays hidden and the
        // error view is shown instead.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void loadOrders(){
        Observable<HttpResult<List<CanceledOrder>>> call =  ApiClient.getApiService().getCanceledOrders();
        RequestManager.getInstance().execute(call, new ApiSubscriber<List<CanceledOrder>>(CanceledOrderActivity.this) {
            @Override
            protected void onSuccess(List<CanceledOrder> result) {
                showOrderList(result);
            }

            @Override
            protected void onFailure(ErrorType errorType, String detail, String message) {
                stopRefreshing();
                showError(CanceledOrderActivity.this, errorType, message,true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mRefreshLayout.autoRefresh();
                    }
                });
            }
        },false, ProductListType.DEFAULT, ActivityState.DESTROY,lifecycleSubject,false,false, TransactionMode.TRANDITIONAL);
    }

    /**
     * A null or empty result clears the shared list. The adapter then reports a single row of view
     * type 1, its empty view.
     */
    private void showOrderList(List<CanceledOrder> list) {
        if (list!=null && list.size()!=0){
            showOrders(list);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            removeErrorView();
            orders.clear();
            adapter.notifyDataSetChanged();
            stopRefreshing();
        }
    }

    /**
     * Copies each returned order into the shared list rather than replacing it, then stops the
     * refresh spinner.
     */
    private void showOrders(List<CanceledOrder> list){
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        orders.clear();
        for (CanceledOrder record : list) {
            orders.add(record);
        }
        adapter.notifyDataSetChanged();
        stopRefreshing();
    }

    private void stopRefreshing() {
        mRefreshLayout.onRefreshComplete();
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.canceled_order_title);
    }

    @Override
    protected void setPageTitle(String _t) {}
}
