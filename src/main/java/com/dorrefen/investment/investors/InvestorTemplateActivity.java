/*
 * Shows explanatory investor templates as swipeable tabs, one page per title. onCreate sets the
 * layout, then loadTemplates builds one InvestorTemplateInfo per title from parallel sources, then
 * initView wraps each info in a fragment and hands them to a ViewPager linked to a TabLayout. That
 * order is required, because initView reads titles and templateInfos, which loadTemplates fills.
 * findCachedViewById memoises view lookups so repeated calls reuse the same instance.
 */
package com.dorrefen.investment.investors;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.investor.InvestorTemplateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/***
 *
 * 投资者详细资料说明
 */
public final class InvestorTemplateActivity extends BaseActivity {
    /***
     * 已查找过的 view 缓存
     */
    private HashMap<Integer, View> viewCache;
    /***
     * 内容列表
     */
    private String[] contentTexts;
    /***
     * 图片列表
     */
    private List<? extends List<Integer>> contentImages;
    /***
     * 标题列表
     */
    private String[] titles;
    /***
     * 模板信息列表
     */
    private ArrayList<InvestorTemplateInfo> templateInfos;

    @Override
    protected void initViews() {
        // Only the title is set here. The tabs and pager are built in onCreate after
        // setContentView.
        toolbarTitle.setText("详细资料说明");

    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findCachedViewById looks up view_pager
        // and tab_layout inside it.
        setContentView(R.layout.activity_investor_template);
        //数据加载
        loadTemplates();
        //view绑定
        initView();
    }

    /***
     * 数据加载
     */
    private void loadTemplates() {
        // The loop is driven by titles, so contentTexts needs at least as many entries as titles,
        // and contentImages needs one image list per title.
        templateInfos = new ArrayList<InvestorTemplateInfo>();
        //标题列表
        titles = getResources().getStringArray(R.array.investor_template_titles);
        //内容列表
        contentTexts = getResources().getStringArray(R.array.investor_template_contents);
        //图片列表
        contentImages = Arrays.asList(
                Arrays.asList(R.drawable.template_income),
                Arrays.asList(R.drawable.template_bank_finance),
                Arrays.asList(R.drawable.template_stock, R.drawable.template_fund, R.drawable.template_futures, R.drawable.template_bonds),
                Arrays.asList(R.drawable.template_trust),
                Arrays.asList(R.drawable.template_infomation_management),
                Arrays.asList(R.drawable.template_infomation_management)
        );
        //templateInfos填充数据
        for (int i = 0, n = titles.length; i < n; i++) {
            // Entry i pairs titles[i], contentTexts[i] and contentImages.get(i). For example, i =
            // 2 gets four drawables (stock, fund, futures, bonds), while every other entry gets
            // one. contentImages holds six lists, so a seventh title would make get(6) throw
            // IndexOutOfBoundsException.
            InvestorTemplateInfo info = new InvestorTemplateInfo();
            info.setTitle(titles[i]);
            info.setContent(contentTexts[i]);
            info.setContentImages(contentImages.get(i));
            templateInfos.add(info);
        }
    }

    private void initView() {
        //fragments 数据装入

        final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0, n = titles.length; i < n; i++) {
            // Every fragment is created up front and kept in the list, so the adapter below hands
            // back existing instances instead of building pages on demand.
            InvestorTemplateFragment fragment = InvestorTemplateFragment.Factory.newInstance(templateInfos.get(i));
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.view_pager);
        // The adapter's count comes from titles.length, which equals fragments.size() because both
        // were filled by loops over titles. getPageTitle supplies the text that the TabLayout
        // shows on each tab.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                //viewPager 获取fragments[position]对象
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                //获取fragment个数
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                //获取titles[position]内容
                return titles[position];
            }
        });
        //viewPager缓存全部页面
        viewPager.setOffscreenPageLimit(titles.length);
        //tabLayout 绑定 viewPager
        TabLayout tabLayout = (TabLayout) findCachedViewById(R.id.tab_layout);
        // This second lookup hits the cache and returns the same ViewPager that received the
        // adapter. setupWithViewPager therefore builds one tab per page title.
        tabLayout.setupWithViewPager((ViewPager) findCachedViewById(R.id.view_pager));
        // This assumes at least one title. With none, getTabAt(0) returns null and select()
        // throws.
        tabLayout.getTabAt(0).select();//选择0 位置的tab
    }

    /**
     * The map is created on first use. A null result from findViewById is stored, but get then
     * returns null again, so a missing id is searched for anew on each call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
