/*
 * Shows the same five product lists as a swipeable pager with a linked tab strip, hosted in a
 * fragment. After the view is bound, init builds the five fragments and hands them to a
 * FragmentPagerAdapter on the child fragment manager. It then links the tabs to the pager and
 * selects the starting tab. The search control opens the product search screen.
 */
package com.dorrefen.investment.publicoffering.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicRankFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    private Fragment stockFragment, mixingFragment, bondsFragment, indexFragment, currencyFragment;

    private int defaultTabIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_public_rank, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.setStatusBar(getActivity());
        init();
    }

    private void init() {
        currencyFragment = new CurrencyFragment();
        stockFragment = new StockFragment();
        mixingFragment = new MixingFragment();
        bondsFragment = new BondsFragment();
        indexFragment = new IndexFragment();
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            String[] titles = getResources().getStringArray(R.array.public_product_type);

            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 3 map to stock, mixing, bonds and index; 4 and any higher
                // position return currencyFragment.
                return position == 0 ? stockFragment : position == 1 ? mixingFragment : position
                        == 2 ? bondsFragment : position == 3 ? indexFragment : currencyFragment;
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, so five entries give five pages.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }


        });
        // A limit of 5 exceeds the four other pages, so all five pages are created and kept alive
        // together.
        mViewPager.setOffscreenPageLimit(5);
        // setupWithViewPager builds the tabs from the adapter's page titles, so no tabs are added
        // by hand.
        mTablayout.setupWithViewPager(mViewPager);
        // defaultTabIndex holds 0 by default, which selects the stock page.
        mTablayout.getTabAt(defaultTabIndex).select();
    }


    @OnClick(R.id.tv_search)
    public void search(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchPublicProductActivity
                        .class));
                break;
            default:
                break;
        }
    }
}
