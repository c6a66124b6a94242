/*
 * Screen that shows a summary of public-offering assets: the total, yesterday's income, cumulative
 * income and an optional in-transit row. Below the summary are three tabbed fragments in a
 * ViewPager. Each pull-to-refresh calls `loadAsset`. On success the response is stored in
 * `publicAsset` and `updateView` fills the text. Both success and failure end the refresh spinner.
 * Pull-to-refresh works only while the app bar is fully expanded. The in-transit row opens
 * PublicOnRouteActivity.
 */
package com.dorrefen.investment.publicoffering.asset;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.PublicAsset;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicOfferingAssetActivity extends BaseActivity {

    @BindView(R.id.tv_total_asset)
    TextView tvTotalAsset;
    @BindView(R.id.tv_yes_income)
    TextView tvYesIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_buying_asset)
    TextView tvBuyingAsset;
    @BindView(R.id.tv_buying_number)
    TextView tvBuyingNumber;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.rl_buying)
    RelativeLayout rlBuying;
    /**
     * Null until the first successful load; `updateView` runs only from that success path, so it
     * never reads a null here.
     */
    private PublicAsset publicAsset;
    private HoldAssetFragment holdAssetFragment;
    private Fragment investmentPlanFragment;
    private Fragment dividendsFragment;

    //初始化选项卡
    private int initialTab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks up every view
        // in the content view.
        setContentView(R.layout.activity_public_offering_asset);
        ButterKnife.bind(this);

        StatusBarUtils.setTransparent(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the summary every time the screen returns to the foreground. On first start this
        // follows the refresh already begun in `initView`.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        holdAssetFragment = new HoldAssetFragment();
        investmentPlanFragment = new InvestmentPlanFragment();
        dividendsFragment = new DividendsHistoryFragment();

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            // Read once when the adapter is created; the length of this array sets the number of
            // pages.
            String[] titles = getResources().getStringArray(R.array.public_asset);

            @Override
            public Fragment getItem(int position) {
                // Maps position 0 to holdings and 1 to the investment plan; any other position,
                // for example 2, returns the dividends fragment.
                return position == 0 ? holdAssetFragment : position == 1 ? investmentPlanFragment : dividendsFragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 3 pages on each side keeps all three fragments alive while swiping between
        // tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTablayout.setupWithViewPager(mViewPager);
        // `initialTab` is private and never assigned, so it stays 0 and the first tab is selected.
        mTablayout.getTabAt(initialTab).select();
        // Must be registered before `autoRefresh` below, which starts the load through this
        // listener.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAsset();
            }
        });

        refreshLayout.autoRefresh();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means the app bar is fully expanded; negative values mean it is
                // partly collapsed. Refresh is enabled only at 0 or above, so a downward swipe
                // expands the bar instead of reloading.
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void updateView() {
        // TextUtils.isEmpty is true for null as well as for "", so a missing total shows 0.00. The
        // two income lines below use the same rule with their labels and the 元 unit.
        String totalSum = TextUtils.isEmpty(publicAsset.getTotalAsset()) ? "0.00" : NumberFormatUtils.formatThousands(publicAsset.getTotalAsset());
        String yesIncome = TextUtils.isEmpty(publicAsset.getTotalYesIncome()) ? "昨日收益：0.00元" : "昨日收益：" + NumberFormatUtils.formatThousands(publicAsset.getTotalYesIncome()) + "元";
        String totalIncome = TextUtils.isEmpty(publicAsset.getTotalAddIncome()) ? "累计收益：0.00元" : "累计收益：" + NumberFormatUtils.formatThousands(publicAsset.getTotalAddIncome()) + "元";

        tvTotalAsset.setText(totalSum);
        tvYesIncome.setText(yesIncome);
        tvTotalIncome.setText(totalIncome);

        // An empty trade count hides the in-transit row. Otherwise the row shows the amount in
        // transit and the number of trades with the 笔 unit.
        if (TextUtils.isEmpty(publicAsset.getCountTrade())) {
            rlBuying.setVisibility(View.GONE);
        } else {
            rlBuying.setVisibility(View.VISIBLE);
            tvBuyingAsset.setText("在途交易 " + NumberFormatUtils.formatThousands(publicAsset.getAmountEnRoute()) + "元");
            tvBuyingNumber.setText(publicAsset.getCountTrade() + "笔");
        }

        // Stops the spinner started by the refresh.
        refreshLayout.onRefreshComplete();
    }

    /**
     * Left empty; the toolbar title is set in `initViews` instead.
     */
    @Override
    protected void setPageTitle(String pageTitle) {

    }

    private void loadAsset() {
        Observable<HttpResult<PublicAsset>> apiCall = ApiClient.getApiService().getPublicAssets(1);

        // `onSuccess` receives an untyped value, which is cast to PublicAsset and passed on to
        // `onAssetLoaded`.
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
                    @SuppressWarnings("unchecked")
                    @Override
                    protected void onSuccess(Object data) {
                        onAssetLoaded((PublicAsset) data);
                    }

                    protected void onAssetLoaded(PublicAsset data) {
                        publicAsset = data;
                        updateView();
                    }

                    @Override
                    protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
                        // On failure `publicAsset` keeps its last value and the spinner is
                        // stopped, so the screen stays usable.
                        showError(PublicOfferingAssetActivity.this, errorType, errorMessage, false, null);
                        refreshLayout.onRefreshComplete();
                    }
                }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews() {
        // White back icon and title drawn over the button-style background; the right-hand action
        // opens TransactionRecordActivity.
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setBackgroundResource(R.drawable.bg_button);
        toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        setToolbarTitleRes(R.string.public_asset);
        divider.setVisibility(View.GONE);
        setRightAction(getString(R.string.transaction_record), new RightClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(PublicOfferingAssetActivity.this, TransactionRecordActivity.class));
            }
        });
    }

    /**
     * The binding class wires this handler to rl_buying.
     */
    @OnClick(R.id.rl_buying)
    public void onClick() {
        startActivity(new Intent(this, PublicOnRouteActivity.class));
    }

    /**
     * Other code can toggle pull-to-refresh here, but the app bar listener sets it again on the
     * next offset change.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
