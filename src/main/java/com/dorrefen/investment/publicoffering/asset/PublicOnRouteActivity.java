/*
 * Paged list of in-transit public-offering orders. A refresh resets to page 1, empties the list
 * and requests it. Load-more requests the next page and appends it. `currentPage`, `totalPages`,
 * `isLoadingMore` and `results` are shared between the loading callbacks and decide whether rows
 * are replaced or appended. Cancelling an order opens a password dialog and sends the resulting
 * cache key with the cancel request. A successful cancel reloads the list from page 1.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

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
import com.dorrefen.investment.bean.puboffered.CancelOrderBody;
import com.dorrefen.investment.bean.puboffered.PublicOnRouteResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.publicoffering.transaction.EnterPwdDialogFragment;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class PublicOnRouteActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;

    /**
     * The page the next request asks for. It starts at 1 and advances after a load only when more
     * pages remain.
     */
    private int currentPage;
    /**
     * Taken from the latest response and compared in `onResultsLoaded`.
     */
    private int totalPages;
    /**
     * The same list instance is handed to the adapter and is only cleared and filled in place, so
     * the adapter keeps seeing it.
     */
    private List<PublicOnRouteResult.ResultsetBean> results;
    private PublicOnRouteAdapter adapter;
    /**
     * Set when a load-more starts, so `appendResults` keeps the existing rows. `initState` sets it
     * back to false.
     */
    private boolean isLoadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_on_route);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBar(this);

        initView();
    }

    private void initView() {
        results = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first row gets 8dp above and below; every later row gets 8dp below only.
                // This gives an 8dp top margin and 8dp gaps between rows.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.set(0, (int) DensityUtils.dpToPx(8, PublicOnRouteActivity.this), 0, (int) DensityUtils.dpToPx(8, PublicOnRouteActivity.this));
                } else {
                    outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(8, PublicOnRouteActivity.this));
                }
            }
        });
        adapter = new PublicOnRouteAdapter(this, results);
        adapter.setListener(new PublicOnRouteAdapter.ItemClickListener() {
            @Override
            public void onCancelClick(String orderNo) {
                showPasswordDialog(orderNo);
            }

            @Override
            public void onDetailClick(String code) {
                Intent intent = new Intent(PublicOnRouteActivity.this, PublicProductDetailActivity.class);
                intent.putExtra("fundCode", code);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mRecyclerView.setLoadMoreView(new MyLoadMoreView(this));
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Set before `loadData` so the response is appended to the rows instead of
                // replacing them.
                isLoadingMore = true;
                loadData();
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Hidden until the first successful load; `appendResults` shows it. INVISIBLE keeps the
        // list's layout space.
        mRecyclerView.setVisibility(View.INVISIBLE);

        // Must come after the adapter is created, because `initState` notifies it.
        initState();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1 with an empty list before requesting.
                initState();

                loadData();
            }
        });
        // Starts the first load through the refresh listener set just above.
        refreshLayout.autoRefresh();
    }

    private void showPasswordDialog(final String orderNo) {
        // The dialog supplies a cache key, which is sent with the cancel request for this order
        // number.
        EnterPwdDialogFragment.show(getSupportFragmentManager(), new EnterPwdDialogFragment.CacheKeyListener() {
            @Override
            public void onCacheKey(String cacheKey) {
                cancelOrder(orderNo, cacheKey);
            }
        });
    }

    private void cancelOrder(String orderNo, String cacheKey) {
        CancelOrderBody cancelOrderBody = new CancelOrderBody();
        // The order number goes into the body's originalappsheetno field.
        cancelOrderBody.setOriginalappsheetno(orderNo);
        Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().cancelPublicOrder(cancelOrderBody, cacheKey);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {

            @Override
            protected void onSuccess(Object data) {
               Toast toast = Toast.makeText(PublicOnRouteActivity.this, "撤单成功", Toast.LENGTH_SHORT);
               toast.show();
               VdsAgent.showToast(toast);
                // After a successful cancel the list is reloaded from page 1, so the cancelled
                // order's new state shows.
                refreshLayout.autoRefresh();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
               // On failure only the server message is shown; the list and paging state stay as
               // they are.
               Toast toast = Toast.makeText(PublicOnRouteActivity.this, errorMessage, Toast.LENGTH_SHORT);
               toast.show();
               VdsAgent.showToast(toast);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);

    }

    private void loadData() {
        // `currentPage` has already been advanced after the previous page, so a load-more fetches
        // the next page.
        Observable<HttpResult<PublicOnRouteResult>> apiCall = ApiClient.getApiService().getOnRouteRecords(currentPage);

        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
            @SuppressWarnings("unchecked")
            @Override
            protected void onSuccess(Object data) {
                onResultLoaded((PublicOnRouteResult) data);
            }

            protected void onResultLoaded(PublicOnRouteResult data) {
                // Stored before `onResultsLoaded`, which compares against it.
                totalPages = data.getTotalpage();

                onResultsLoaded(data.getResultset());
                refreshLayout.onRefreshComplete();
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                // The error view's retry tap starts a full refresh, which also resets
                // `isLoadingMore` through `initState`.
                refreshLayout.onRefreshComplete();
                showError(PublicOnRouteActivity.this, errorType, errorMessage, true, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        refreshLayout.autoRefresh();
                    }
                });
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private void initState() {
        currentPage = 1;
        // This clears the list the adapter reads and notifies the adapter at once.
        results.clear();
        adapter.notifyDataSetChanged();
        // Load-more stays off until a response shows that more pages exist.
        mRecyclerView.setHasLoadMore(false);
        isLoadingMore = false;
    }

    protected void onResultsLoaded(List<PublicOnRouteResult.ResultsetBean> data) {
        // Example: with totalPages 3, loading page 1 moves currentPage to 2 and enables load-more.
        // After page 3 loads, 3 < 3 is false, so load-more turns off and currentPage stays 3. A
        // totalPages of 0 or 1 turns it off at once.
        if (currentPage < totalPages ) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        appendResults(data);
    }

    private void appendResults(List<PublicOnRouteResult.ResultsetBean> data) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // Removes any error view left by an earlier failed load.
        removeErrorView();

        // A refresh replaces the rows with this page; a load-more keeps them and appends.
        if (!isLoadingMore)
            results.clear();

        results.addAll(data);

        // Notifies the adapter for the whole list, since rows may have been both cleared and
        // added.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        // Sets the title and hides the divider under the toolbar.
        toolbarTitle.setText(R.string.buying_title);
        divider.setVisibility(View.GONE);
    }

    /**
     * Left empty; the title comes from `initViews`.
     */
    @Override
    protected void setPageTitle(String pageTitle) {
    }
}
