/*
 * Shows the user's holding in one fund, identified by the "fundCode" extra, and routes redemption
 * of each holding card. onCreate binds views, builds the list and adapter around the shared
 * fundCards list, and starts a one-off fund-file query. Each onResume triggers the refresh layout,
 * whose listener calls loadAssetDetail. A successful load fills the header, refills fundCards and
 * reveals the hidden root. Redeeming goes through PublicFundFileActivity when a fund file was
 * found, and straight to PublicRedemptionActivity otherwise.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.PublicAssetDetail;
import com.dorrefen.investment.bean.puboffered.QueryFundFileResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.product.PublicFundFileActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.publicoffering.transaction.PublicRedemptionActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class PublicAssetDetailActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_hold_number)
    TextView tvHoldNumber;
    @BindView(R.id.tv_nav)
    TextView tvNav;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.recycler_view)
    RecyclerViewFinal mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;

    private PublicAssetDetailAdapter adapter;
    /**
     * 基金代码
     */
    private String fundCode;
    /**
     * The same list instance is handed to the adapter, and showAssetDetail clears and refills it
     * in place. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<PublicAssetDetail.FundCardsBean> fundCards;
    /**
     * Null until the first successful load. onRedeem reads it, and fundCards only gets items after
     * this field is set in showAssetDetail.
     */
    private PublicAssetDetail assetDetail;
    /**
     * 是否查询到基金档案
     */
    private boolean hasFundFile;
    /**
     * Set together with hasFundFile, and only when the fund-file query returns a non-null result.
     */
    private String fundFileId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_asset_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        fundCode = getIntent().getStringExtra("fundCode");

        initView();
        // Runs once per creation, unlike the detail load. If it fails or has not returned yet,
        // hasFundFile is false and redemption takes the direct route.
        loadFundFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, e.g. after a redemption. autoRefresh is relied
        // on to fire the refresh listener, which is the only caller of loadAssetDetail.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initViews() {
        toolbarTitle.setText(R.string.asset_detail);
        divider.setVisibility(View.GONE);
    }

    private void initView() {
        // Stays hidden until showAssetDetail makes it visible, so empty header labels never show
        // before the first load.
        llRoot.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Adds a 1dp gap below every item, converted to pixels for this screen's density.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0F, PublicAssetDetailActivity.this));
            }
        });
        fundCards = new ArrayList<>();
        adapter = new PublicAssetDetailAdapter(fundCards, this);
        adapter.setOnRedeemListener(new PublicAssetDetailAdapter.OnRedeemListener() {
            @Override
            public void onRedeem(PublicAssetDetail.FundCardsBean fundBankAssetBean) {
                // 跳转赎回
                if (hasFundFile) {
                    // With a fund file, the fund-file screen opens first. It gets the redemption
                    // screen's canonical class name under "destination", the file id, and the same
                    // extras the direct route passes.
                    Intent intent = new Intent(PublicAssetDetailActivity.this, PublicFundFileActivity.class);
                    intent.putExtra("destination", PublicRedemptionActivity.class.getCanonicalName());
                    intent.putExtra("fundFileId", fundFileId);
                    intent.putExtra("taNo", assetDetail.getTaNo());
                    intent.putExtra("fundCode", fundCode);
                    intent.putExtra("fundName", assetDetail.getFundName());
                    intent.putExtra("fundBankAssetBean", new Gson().toJson(fundBankAssetBean));
                    startActivity(intent);

                } else {
                    // Without a fund file, the redemption screen opens directly with the TA
                    // number, fund code, fund name and the card as JSON.
                    Intent intent = new Intent(PublicAssetDetailActivity.this, PublicRedemptionActivity.class);
                    intent.putExtra("taNo", assetDetail.getTaNo());
                    intent.putExtra("fundCode", fundCode);
                    intent.putExtra("fundName", assetDetail.getFundName());
                    intent.putExtra("fundBankAssetBean", new Gson().toJson(fundBankAssetBean));
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAssetDetail();
            }
        });
    }

    private void loadFundFile() {
        Observable<HttpResult<QueryFundFileResult>> service =
                ApiClient.getApiService().queryFundFile(fundCode);
        RequestManager.getInstance().execute(
                service,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object value) {
                        handleFundFile((QueryFundFileResult) value);
                    }

                    protected void handleFundFile(QueryFundFileResult queryFundFileResult) {
                        // A null result leaves hasFundFile false, the same as a failed request.
                        if (queryFundFileResult != null) {
                            hasFundFile = true;
                            fundFileId = queryFundFileResult.getFileId();
                        }
                    }

                    // Failures are ignored, so the flag keeps its default false and redemption
                    // goes straight to PublicRedemptionActivity.
                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {

                    }
                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, false, TransactionMode.TRANDITIONAL);
    }

    private void loadAssetDetail() {
        Observable<HttpResult<PublicAssetDetail>> service =
                ApiClient.getApiService().getAssetAllocationDetail(fundCode);
        RequestManager.getInstance().execute(
                service,
                new ApiSubscriber(this) {
                    @Override
                    protected void onSuccess(Object value) {
                        handleDetail((PublicAssetDetail) value);
                    }

                    protected void handleDetail(PublicAssetDetail publicAssetDetail) {
                        showAssetDetail(publicAssetDetail);
                        // onRefreshComplete is called on both success and failure, so the refresh
                        // indicator always stops.
                        refreshLayout.onRefreshComplete();
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String code, String message) {
                        // Retry goes through autoRefresh, the same path onResume uses, so the
                        // indicator and the refresh listener run as for a normal reload.
                        showError(PublicAssetDetailActivity.this, errorType, message, true,
                                new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        refreshLayout.autoRefresh();
                                    }
                                });
                        refreshLayout.onRefreshComplete();
                    }
                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject,
                false, true, TransactionMode.TRANDITIONAL);
    }

    private void showAssetDetail(PublicAssetDetail assetDetail) {
        // Kept for onRedeem, which reads the TA number and fund name from it.
        this.assetDetail = assetDetail;

        llRoot.setVisibility(View.VISIBLE);

        tvFundName.setText(assetDetail.getFundName());
        tvFundCode.setText(assetDetail.getFundCode());
        tvHoldNumber.setText(NumberFormatUtils.formatThousands(assetDetail
                .getTotalVoalanceMode1()));
        tvNav.setText(assetDetail.getUnitNav());
        tvIncome.setText(NumberFormatUtils.formatThousands(assetDetail.getTotalAddIncome()));

        // Cleared and refilled in place because the adapter holds this list. getFundCards must not
        // return null, since ArrayList.addAll throws on null.
        fundCards.clear();
        fundCards.addAll(assetDetail.getFundCards());

        // The redeem flag is set before notifyDataSetChanged, so every rebound row sees the new
        // value.
        adapter.setCanRedeem(assetDetail.isCanRedeem());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_head)
    public void clickDetail() {
        // 跳转产品详情
        Intent intent = new Intent(this, PublicProductDetailActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
