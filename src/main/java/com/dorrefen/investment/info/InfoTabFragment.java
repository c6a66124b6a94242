/*
 * Builds a tabbed pager of InfoFragments from the JSON array returned by InitManager.getInfo(),
 * using each object's key as a tab title and its value as the page URL. The pager adapter serves
 * the prebuilt fragments, and TabLayout takes its tabs from the pager. After the tabs exist,
 * setTabMargins uses reflection on TabLayout internals to size each tab's side margins from its
 * text width. Any exception during parsing or setup is logged, and setup stops at that point.
 */
package com.dorrefen.investment.info;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.JsonUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoTabFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTablayout;

    private View mContentView;
    /**
     * Only read in init; as shown it keeps its default 0, so the first tab is selected.
     */
    private int currentTab;
    private String[] titles;
    /**
     * Parallel to titles: index i holds the page for tab i.
     */
    private InfoFragment[] fragments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_info_tab, container, false);
        ButterKnife.bind(this, mContentView);
        init();
        return mContentView;
    }

    private void init() {
        String info = InitManager.getInfo();
        try {
            // Example: [{"Market":"u1"},{"News":"u2"}] gives two tabs titled Market and News whose
            // pages load u1 and u2.
            JSONArray jsonArray = new JSONArray(info);
            fragments = new InfoFragment[jsonArray.length()];
            titles = new String[jsonArray.length()];
            for (int i = 0; i < fragments.length; i++) {
                // An element that is not an object, or a value that is not a string, throws here
                // and is caught below.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                Map<String, Object> map = JsonUtils.toMap(jsonObject);
                for (Map.Entry<String,Object> entry: map.entrySet()){
                    // Every entry overwrites slot i, so the slot ends with whichever entry the map
                    // yields last.
                    fragments[i] = InfoFragment.newInstance((String) entry.getValue());
                    titles[i] = entry.getKey();
                }
            }

            // The child fragment manager ties the pages' lifecycle to this fragment.
            mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titles[position];
                }
            });
            // A limit equal to the page count keeps every page's view alive, so each web page is
            // created and loaded once and not rebuilt on swipe.
            mViewPager.setOffscreenPageLimit(fragments.length);
            mTablayout.setupWithViewPager(mViewPager);
            mTablayout.getTabAt(currentTab).select();
            // Called after setupWithViewPager so that the tab views it adjusts already exist.
            setTabMargins(mTablayout);
        } catch (Exception e) {
            Logger.d("InfoTabFragment init error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads TabLayout's private mTabStrip and each tab view's mTextView by reflection; a missing
     * field is printed and skipped.
     */
    private void setTabMargins(TabLayout tabs) {
        LinearLayout tabStrip = null;
        Field field = null;
        try {
            field = tabs.getClass().getDeclaredField("mTabStrip");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            if (field != null) {
                tabStrip = (LinearLayout) field.get(tabs);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);

                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);

                // Padding is cleared so the spacing between tabs comes only from the margins set
                // below.
                tabView.setPadding(0, 0, 0, 0);

                //因为我想要的效果是   字多的时候，间距大，字少的时候间距小
                int width = 0;
                width = mTextView.getWidth();
                // A tab that has not been laid out yet reports width 0; measure(0, 0) uses
                // unspecified specs, giving the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                //设置tab左右间距为文字宽度的四分之一
                int leftPadding = Math.abs(width) / 4;

                // Width 0 with weight 1 splits the strip's width evenly among the tabs after their
                // margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1;

                // Below API 17 the margins are not set, and only the padding and weight changes
                // apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(leftPadding);
                    params.setMarginEnd(leftPadding);
                }

                tabView.setLayoutParams(params);

                tabView.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

}
