/*
 * Shows a paged list of redemption orders in a load-more RecyclerView. onCreate binds views;
 * initView creates the adapter over the shared orders list and resets paging through initState;
 * loadOrders then requests the page in pageIndex. A successful reply goes through onOrdersLoaded,
 * which advances pageIndex and toggles load-more, into showOrders. showOrders replaces the list on
 * a fresh load or appends to it while loadingMore is set. A failure shows an error view whose
 * retry reissues the request with the current pageIndex.
 */
package com.dorrefen.investment.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.transaction.PageRequestBody;
import com.dorrefen.investment.bean.transaction.RedemptionOrderBean;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 赎回订单列表页面
 */
public class RedemptionListActivity extends BaseActivity {

	@BindView(R.id.redemption_list_recycler_view)
	RecyclerViewFinal mRecyclerView;
	private RedemptionListAdapter adapter;

	/**
	 * 1-based index of the next page to request; it advances only when the server reports further
	 * pages.
	 */
	private int pageIndex;

	private int totalPages;

	private List<RedemptionOrderBean.DataList> orders;

	/**
	 * Set by the load-more listener so showOrders appends instead of replacing; only initState
	 * sets it back to false.
	 */
	private boolean loadingMore;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redemption_list);
		ButterKnife.bind(this);
		// initView must run first, because the request callbacks use adapter and orders.
		initView();
		loadOrders();
	}
	private void initState() {
		pageIndex = 1;
		mRecyclerView.setHasLoadMore(false);// 默认不显示查看更多
		loadingMore = false;
	}
	public void loadOrders() {
		PageRequestBody body = new PageRequestBody(pageIndex);

		Observable<HttpResult<RedemptionOrderBean>> call = ApiClient
				.getApiService().queryRedemptionOrders(body);
		RequestManager.getInstance().execute(call, new ApiSubscriber(this) {
					@Override
					protected void onSuccess(Object result) {
						handleOrders((RedemptionOrderBean) result);
					}

					protected void handleOrders(RedemptionOrderBean result) {
						// A null result leaves the list unchanged and only refreshes the adapter.
						if (result != null) {
							onOrdersLoaded(result);
						} else {
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					protected void onFailure(ErrorType errorType, String code,
											 String message) {
						showError(RedemptionListActivity.this, errorType, message, true,
								new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										loadOrders();
									}
								});
					}
				}, true, ProductListType.DEFAULT, ActivityState.DESTROY,
				lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
	}

	public void initView() {
		orders = new ArrayList<>();
		adapter = new RedemptionListAdapter(this, orders);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void loadMore() {
				loadingMore = true;
				loadOrders();
			}
		});
		// The list stays hidden until the first successful load shows it.
		mRecyclerView.setVisibility(View.INVISIBLE);
		initState();
	}
	private void onOrdersLoaded(RedemptionOrderBean result) {

		totalPages = result.getTotalPageCount();
		// Example with 3 pages: loading pages 1 and 2 moves pageIndex to 2 and then 3 with
		// load-more on; loading page 3 leaves it at 3 and turns load-more off.
		if (pageIndex < totalPages) {
			pageIndex++;
			mRecyclerView.setHasLoadMore(true);
		} else {
			mRecyclerView.setHasLoadMore(false);
		}
		showOrders(result.getDataList());
	}
	private void showOrders(List<RedemptionOrderBean.DataList> orderList) {
		mRecyclerView.setVisibility(View.VISIBLE);

		removeErrorView();
		if (!loadingMore) {
			orders.clear();
		}

		if (!orderList.isEmpty()) {
			orders.addAll(orderList);
		}
		if (loadingMore) {
			// Tells the view the load-more round has finished, so it can offer the next one.
			mRecyclerView.onLoadMoreComplete();
		}

		adapter.notifyDataSetChanged();
	}
	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.redemption_list_title);
	}
	@Override
	protected void setPageTitle(String title) {

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}
}
