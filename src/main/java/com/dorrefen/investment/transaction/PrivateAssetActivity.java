/*
 * Shows the private assets for one currency type given in the launching intent, as one list built
 * from three asset groups. Each resume calls autoRefresh on the refresh layout, and its refresh
 * listener resets the load-more state and requests the asset details. A successful reply is stored
 * in a field, and only then are the project event and profit allotment data requested. When that
 * second call succeeds, the adapter gets the event data and the three groups are flattened into
 * the list. A failure in either call shows an error view whose click runs the refresh again.
 */
package com.dorrefen.investment.transaction;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.transaction.Asset;
import com.dorrefen.investment.bean.transaction.Assets;
import com.dorrefen.investment.bean.transaction.ProjectEventAndProfitAllot;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:私募资产列表界面
 */
public class PrivateAssetActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerViewFinal recyclerView;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_small)
    TextView tvTitleSmall;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;

    /**
     * Set only by the load-more listener and cleared by initState; it decides whether showAssets
     * appends or replaces rows, and which completion call finishRefresh makes.
     */
    private boolean isLoadMore;

    /**
     * Intent extra passed as the only argument of the asset details request; it stays null when
     * the extra is missing.
     */
    private String currencyTypeName;
    /**
     * Only used for the small subtitle; a null or empty value hides that view.
     */
    private String currencyName;

    private AssetAdapter adapter;
    private List<Asset> assetList;
    /**
     * Holds the last asset reply between the two chained requests, because showAssets reads it
     * only after the profit allotment call succeeds.
     */
    private Assets assets;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The extras are read before initView runs, because initView builds the subtitle from
        // currencyName.
        currencyTypeName = getIntent().getStringExtra("currency_type_name");
        currencyName = getIntent().getStringExtra("currency_name");
        setContentView(R.layout.activity_private_asset);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is reloaded after coming back from a
        // detail screen, not only on first start.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        // A currency name N gives the subtitle "N资产".
        if (!TextUtils.isEmpty(currencyName)) {
            tvTitleSmall.setVisibility(View.VISIBLE);
            tvTitleSmall.setText(currencyName + "资产");
        } else {
            tvTitleSmall.setVisibility(View.GONE);
        }
        assetList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds an 8dp gap, converted to pixels, below every item, the last one included.
                int margin = (int) DensityUtils.dpToPx(8.0F, PrivateAssetActivity.this);
                outRect.set(0, 0, 0, margin);
            }
        });
        adapter = new AssetAdapter(this, assetList);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new AssetAdapter.OnAssetActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PrivateAssetActivity.this, AssetDetailActivity.class);
                // The clicked position indexes assetList, the list the adapter was built with.
                intent.putExtra("groupId", assetList.get(position).getGroupId());
                startActivity(intent);
            }

            @Override
            public void onTitleClick() {
                // Returns RESULT_OK to the launching activity, then closes this screen.
                setResult(RESULT_OK);
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes a pull-to-refresh replace the rows instead of appending to
                // them.
                initState();
                loadAssetList();
            }
        });
        recyclerView.setLoadMoreView(new MyLoadMoreView(this));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The flag is set before the request so that showAssets appends, and finishRefresh
                // ends the load-more indicator.
                isLoadMore = true;
                loadAssetList();
            }
        });
        // Stays invisible until the first successful load, when showAssets makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        // Load-more starts disabled; false is the only value this class passes to setHasLoadMore.
        initState();
    }

    private void initState() {
        recyclerView.setHasLoadMore(false);
        isLoadMore = false;
    }

    private void loadAssetList() {
        Observable<HttpResult<Assets>> call = ApiClient.getApiService().getAssetsDetails(currencyTypeName);
        RequestManager.getInstance().execute(call,
                new ApiSubscriber<Assets>(this) {
                    @Override
                    protected void onSuccess(Assets assets) {
                        handleAssets(assets);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        Logger.e("getAssetListData Failed, message = " + message);
                        onRequestFailed(errorType, message);
                    }

                    protected void handleAssets(Assets assets) {
                        Logger.d("getAssetListData Successful!");
                        Logger.d("getAssetListData response = " + new Gson().toJson(assets, Assets.class));
                        // The parameter hides the field of the same name, so the outer instance is
                        // named in full to keep the reply for showAssets.
                        PrivateAssetActivity.this.assets = assets;
                        // The second request starts only after the first succeeds, so nothing is
                        // shown until both replies are in.
                        loadProfitAllot();
                    }
                }, false, ProductListType.ASSET_LIST, ActivityState.DESTROY,
                lifecycleSubject, true, true, TransactionMode.TRANDITIONAL);
    }

    private void loadProfitAllot() {
        Observable<HttpResult<ProjectEventAndProfitAllot>> call = ApiClient.getApiService().getProjectEventAndProfitAllot();
        RequestManager.getInstance().execute(call,
                new ApiSubscriber<ProjectEventAndProfitAllot>(this) {
                    @Override
                    protected void onSuccess(ProjectEventAndProfitAllot bean) {
                        handleProfitAllot(bean);
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        onRequestFailed(errorType, message);
                    }

                    protected void handleProfitAllot(ProjectEventAndProfitAllot bean) {
                        // The adapter gets the event data before showAssets calls
                        // notifyDataSetChanged, so the rebuilt rows use it.
                        adapter.updateEventIds(bean);
                        showAssets();
                    }
                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, true, TransactionMode.TRANDITIONAL);
    }

    private void onRequestFailed(ErrorType errorType, String message) {
        // The toolbar is shown while the error view is up; showAssets hides it again on the next
        // success.
        toolbar.setVisibility(View.VISIBLE);
        finishRefresh();
        // Clicking the error view calls autoRefresh, which reruns the whole chain from the asset
        // request.
        showError(getApplicationContext(), errorType, message, true, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                refreshLayout.autoRefresh();
            }
        });
    }

    private void showAssets() {
        toolbar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        removeErrorView();
        // A refresh replaces the rows, and a load-more keeps them and appends.
        if (!isLoadMore) {
            assetList.clear();
        }
        // Rows go in the order fixed income, private equity, then secondary market. With 2, 1 and
        // 0 items, the list holds 3 rows in that order. Each getter must return a non-null list,
        // or the size call throws.
        for (int i = 0; i < assets.getAssetsDetail4FixedIncomes().size(); i++) {
            assetList.add(assets.getAssetsDetail4FixedIncomes().get(i));
        }
        for (int i = 0; i < assets.getAssetsDetail4PrivateEquities().size(); i++) {
            assetList.add(assets.getAssetsDetail4PrivateEquities().get(i));
        }
        for (int i = 0; i < assets.getAssetsDetail4SecondaryMarkets().size(); i++) {
            assetList.add(assets.getAssetsDetail4SecondaryMarkets().get(i));
        }
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    private void finishRefresh() {
        // The pull refresh is always ended, and the load-more indicator is ended as well when the
        // flag is set.
        refreshLayout.onRefreshComplete();
        if (isLoadMore) {
            recyclerView.onLoadMoreComplete();
        } else {
            refreshLayout.onRefreshComplete();
        }
    }

    /**
     * Back closes the screen; the right menu opens the report screen.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_menu})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_menu:
                SurvivingReportActivity.start(this);
                break;
        }
    }

    /**
     * Hook from BaseActivity: hides the base toolbar and divider and sets the title from a string
     * resource.
     */
    @Override
    protected void initViews() {
        toolbar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        setToolbarTitleRes(R.string.private_asset);
    }

    /**
     * Empty on purpose: title changes passed through this hook are ignored here.
     */
    @Override
    protected void setPageTitle(String title) {
    }
}
