/*
 * Shows the user's profit allotment records one page at a time. onCreate builds the views and
 * requests page 1 at once. Each non-null page reply fires a request that marks allotments as read,
 * updates the page counters, and replaces or appends rows depending on isLoadMore. The load-more
 * listener requests the page in currentPage, which bindPage has already moved forward. A failure
 * shows an error view whose click retries with the same page and mode.
 */
package com.dorrefen.investment.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.transaction.PageRequestBody;
import com.dorrefen.investment.bean.transaction.ProfitAllotBean;
import com.dorrefen.investment.bean.transaction.ProfitAllotReadBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:收益分配列表
 */
public class ProfitAllotListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;

    /**
     * The page number sent in the next request. It starts at 1 and is moved forward only when a
     * reply reports more pages.
     */
    private int currentPage;
    /**
     * Total page count from the last reply; it is compared with currentPage in bindPage.
     */
    private int totalPages;
    private boolean isLoadMore;
    private ProfitAllotListAdapter adapter;
    private List<ProfitAllotBean.DataList> dataList;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profitallot_list);
        ButterKnife.bind(this);
        initView();
        // Loaded right after initView, which has set currentPage to 1 through initState.
        loadProfitAllotList();
    }

    private void initState() {
        currentPage = 1;
        mRecyclerView.setHasLoadMore(false);
        isLoadMore = false;
    }

    private void loadProfitAllotList() {
        // currentPage is the only value put into the request body.
        PageRequestBody requestBody = new PageRequestBody(currentPage);
        Observable<HttpResult<ProfitAllotBean>> call = ApiClient.getApiService().queryCustomerProfitAllot(requestBody);

        RequestManager.getInstance().execute(call,
                new ApiSubscriber<ProfitAllotBean>(this) {
                    @Override
                    protected void onSuccess(ProfitAllotBean bean) {
                        handleBean(bean);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        // The retry uses the current currentPage and isLoadMore unchanged, so it
                        // asks for the same page again.
                        showError(ProfitAllotListActivity.this, errorType, message, true, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                loadProfitAllotList();
                            }
                        });
                    }

                    protected void handleBean(ProfitAllotBean bean) {
                        // A null reply leaves the paging state and rows as they are, and sends no
                        // mark-as-read request.
                        if (bean != null) {
                            // Sent for every non-null page reply, load-more pages included.
                            markAllotRead();
                            bindPage(bean);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, true, TransactionMode.TRANDITIONAL);
    }

    private void markAllotRead() {
        // Both callbacks are empty, so the result of this request never affects the screen.
        Observable<HttpResult<Object>> call = ApiClient.getApiService().readProfitAllot(new ProfitAllotReadBody());
        RequestManager.getInstance().execute(call,
                new ApiSubscriber<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                    }
                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, false, TransactionMode.TRANDITIONAL);
    }

    private void initView() {
        dataList = new ArrayList<>();
        adapter = new ProfitAllotListAdapter(this, dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isLoadMore = true;
                loadProfitAllotList();
            }
        });
        adapter.setOnItemClickListener(new ProfitAllotListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProfitAllotListActivity.this, TransactionDetailActivity.class);
                // The position indexes dataList directly. The detail screen gets the project id
                // and the tab key "incomeDetails".
                intent.putExtra("projectId", dataList.get(position).getProjectId());
                intent.putExtra("tabIndex", "incomeDetails");
                startActivity(intent);
            }
        });
        // Hidden until showDataList makes it visible.
        mRecyclerView.setVisibility(View.INVISIBLE);
        initState();
    }

    private void bindPage(ProfitAllotBean bean) {
        totalPages = bean.getTotalPageCount();
        // With totalPages 3, a reply for page 1 sets currentPage to 2 and turns load-more on; the
        // reply for page 3 turns it off. A total of 0 or 1 also turns it off.
        if (currentPage < totalPages) {
            currentPage++;
            mRecyclerView.setHasLoadMore(true);
        } else {
            mRecyclerView.setHasLoadMore(false);
        }
        showDataList(bean.getDataList());
    }

    private void showDataList(List<ProfitAllotBean.DataList> list) {
        mRecyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        // The first load replaces the rows, and a load-more appends to them. A null or empty page
        // adds nothing.
        if (!isLoadMore) {
            dataList.clear();
        }
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
        }
        // The load-more indicator is ended only for load-more requests.
        if (isLoadMore) {
            mRecyclerView.onLoadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty: this screen does not change its title through this hook.
     */
    @Override
    protected void setPageTitle(String s) {

    }

    /**
     * Hook from BaseActivity: sets the toolbar title from a string resource.
     */
    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.profit_allot_list_title);
    }

    /**
     * Empty override: pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
