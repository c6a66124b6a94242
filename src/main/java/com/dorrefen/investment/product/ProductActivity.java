/*
 * Shows four product-category fragments in a swipeable pager with a tab bar, opening on the tab
 * given by the "index" intent extra. onCreate binds the views and then runs init, which builds the
 * fragments, sets the pager adapter, builds tabs from it, selects the starting tab and finally
 * reflects into the tab strip to even out tab widths. Back and search clicks, bound through
 * annotations, close the screen or open the product search activity.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.lang.reflect.Field;

public class ProductActivity extends BaseActivity{

  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.tab_layout)
  TabLayout mTablayout;
  /**
   * Tab to open first, from the "index" extra with default 0; it must be below the tab count,
   * because getTabAt returns null for an out-of-range index and select() would then throw.
   */
  private int selectedIndex;
  private Fragment fixedFragment;
  private Fragment dynamicFragment;
  private Fragment sunshineFragment;
  private Fragment estateFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_product);
    // Binding must happen before init, which reads mViewPager and mTablayout.
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBar(this);
    selectedIndex = getIntent().getIntExtra("index", 0);
    init();
  }

  @Override
  protected void initViews() {
    toolbar.setVisibility(View.GONE);
  }

  @Override
  protected void setPageTitle(String s) {

  }

  @OnClick(R.id.iv_back)
  public void onClick() {
    onBackPressed();
  }

  private void init(){
    fixedFragment=new FixedFragment();
    estateFragment=new EstateFragment();
    dynamicFragment=new DynamicFragment();
    sunshineFragment=new SunshineFragment();

    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      // The page count comes from the product_type array, not from the four fragments, so the
      // array length decides how many tabs appear.
      String[] titles=getResources().getStringArray(R.array.product_type);
      @Override
      public Fragment getItem(int position) {
        // Position 1 gives estate, 2 dynamic, 3 sunshine; 0 and any other position fall through to
        // fixedFragment.
        return position==1?estateFragment:position==2?dynamicFragment:position==3?sunshineFragment:fixedFragment;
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
    // With a limit of 4 on each side, all four pages stay alive and none is rebuilt when swiping
    // between tabs.
    mViewPager.setOffscreenPageLimit(4);
    // Tabs are built from the adapter's page titles, so the adapter is set first.
    mTablayout.setupWithViewPager(mViewPager);
    mTablayout.getTabAt(selectedIndex).select();
    // Runs last so the tab strip already holds one child per tab to resize.
    adjustTabWidths(mTablayout);
  }

  @OnClick(R.id.tv_search)
  public void search(){
    startActivity(new Intent(this,SearchProductActivity.class));
  }

  // Reflects into the tab strip to give every tab an equal weight and margins of a quarter of its text width
  private void adjustTabWidths(TabLayout tabLayout) {
    Class<? extends TabLayout> tabLayoutClass = tabLayout.getClass();
    Field tabStrip = null;
    try {
      // Reaches private support-library fields by name (support 28: slidingTabIndicator, textView).
      tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
      tabStrip.setAccessible(true);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    LinearLayout llTab = null;
    try {
      if (tabStrip != null) {
        llTab = (LinearLayout) tabStrip.get(tabLayout);
      }
      for (int j = 0; j < llTab.getChildCount(); j++) {
        View child = llTab.getChildAt(j);
        Field textView = null;
        textView = child.getClass().getDeclaredField("textView");
        textView.setAccessible(true);
        TextView mTextView = (TextView) textView.get(child);

        // Clearing padding leaves the margins set below as the only spacing around the text.
        child.setPadding(0, 0, 0, 0);
        int width = 0;
        width = mTextView.getWidth();
        // Before the first layout pass getWidth returns 0, so the text is measured with
        // unspecified specs to get its natural width.
        if (width == 0) {
          mTextView.measure(0, 0);
          width = mTextView.getMeasuredWidth();
        }

        // Example: a tab text 120 px wide gets a 30 px margin on each side.
        int margin = Math.abs(width)/4;

        // Zero width with weight 1 splits the strip equally among all tabs, and the tab fills the
        // strip's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // setMarginStart and setMarginEnd exist only from API 17, so older devices get the equal
        // weights without margins.
        if (Build.VERSION.SDK_INT >= 17) {
          params.setMarginStart(margin);
          params.setMarginEnd(margin);
        }
        child.setLayoutParams(params);
        child.invalidate();
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
  }
}
