/*
 * Shows five product tabs over one container, R.id.content_layout, and swaps in one fragment per
 * tab. init creates the five fragments, places the stock one with a replace, then adds the tabs
 * and their listener. Each selection goes through showFragment, which hides the fragment held in
 * currentFragment and then shows the chosen one, adding it first if needed. Each fragment
 * therefore keeps its state while hidden. The back and search controls share one click handler
 * keyed by view id.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicRankActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    /**
     * The fragment now visible; showFragment hides it on the next switch and updates this
     * reference before committing.
     */
    private Fragment currentFragment;
    private Fragment stockFragment, mixingFragment, bondsFragment, indexFragment, currencyFragment;

    @Override
    protected void setPageTitle(String pageName) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_rank);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        init();
    }

    private void init() {
        // All five are built up front and kept in fields, so returning to a tab reuses the same
        // instance.
        currencyFragment = new CurrencyFragment();
        stockFragment = new StockFragment();
        mixingFragment = new MixingFragment();
        bondsFragment = new BondsFragment();
        indexFragment = new IndexFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (stockFragment == null) {
            stockFragment = new StockFragment();
        }
        currentFragment = stockFragment;
        FragmentTransaction replaceTransaction = fragmentTransaction.replace(R.id.content_layout, stockFragment);
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.content_layout, stockFragment,
                replaceTransaction);
        replaceTransaction.commit();
        // The array must hold at least five entries, since indexes 0 to 4 are read below; a
        // shorter one throws ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.public_product_type);
        mTablayout.addTab(mTablayout.newTab().setText(titles[0]));
        mTablayout.addTab(mTablayout.newTab().setText(titles[1]));
        mTablayout.addTab(mTablayout.newTab().setText(titles[2]));
        mTablayout.addTab(mTablayout.newTab().setText(titles[3]));
        mTablayout.addTab(mTablayout.newTab().setText(titles[4]));
        // Added after the tabs, so the first tab's automatic selection does not reach
        // showFragment; the stock fragment is already placed by the replace above.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by identity against their positions, so the order must stay 0
                // stock, 1 mixing, 2 bonds, 3 index, 4 currency.
                if (tab == mTablayout.getTabAt(0)) {
                    showFragment(stockFragment);
                } else if (tab == mTablayout.getTabAt(1)) {
                    showFragment(mixingFragment);
                } else if (tab == mTablayout.getTabAt(2)) {
                    showFragment(bondsFragment);
                } else if (tab == mTablayout.getTabAt(3)) {
                    showFragment(indexFragment);
                } else if (tab == mTablayout.getTabAt(4)) {
                    showFragment(currencyFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Returns at once if the target is already current. Otherwise the old fragment is hidden. A
     * target not yet added is added to content_layout, as on a first visit to bonds, while one
     * added before, as stock on return, is only shown. commitAllowingStateLoss lets the switch run
     * even after the activity state has been saved.
     */
    private void showFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            Fragment from = currentFragment;
            currentFragment = targetFragment;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            //该判断用于判断fragment是否被添加到activity中
            if (targetFragment.isAdded()) {
                FragmentTransaction hideTransaction = fragmentTransaction.hide(from);
                FragmentTransaction showTransaction = hideTransaction.show(targetFragment);
                VdsAgent.onFragmentShow(hideTransaction, targetFragment, showTransaction);
                showTransaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction hideTransaction = fragmentTransaction.hide(from);
                FragmentTransaction addTransaction = hideTransaction.add(R.id.content_layout, targetFragment);
                VdsAgent.onFragmentTransactionAdd(hideTransaction, R.id.content_layout, targetFragment,
                        addTransaction);
                addTransaction.commitAllowingStateLoss();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void search(View view) {
        switch (view.getId()) {
            // iv_back goes through onBackPressed, the same path as the system back key.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // Starts the search screen with no extras, so it opens empty without running a
                // query.
                startActivity(new Intent(PublicRankActivity.this, SearchPublicProductActivity
                        .class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // The layout brings its own back and search controls, so the toolbar inherited from
        // BaseActivity is hidden.
        toolbar.setVisibility(View.GONE);
    }
}
