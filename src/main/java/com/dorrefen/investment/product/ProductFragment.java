/*
 * Builds the product tab screen: a ViewPager of CommonProductFragment pages under a TabLayout.
 * onCreateView inflates the layout, binds views, hides the toolbar and calls init. init uses the
 * project type list stored in Hawk under "project_type" when it is non-empty, and otherwise falls
 * back to six fixed categories. Both paths select currentTab and then reshape the tab views
 * through reflection in adjustTabWidths.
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
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.init.ProjectType;
import com.dorrefen.investment.enums.ProductCategory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends BaseFragment {
   private View mContentView;
   @BindView(R.id.view_pager) ViewPager mViewPager;
   @BindView(R.id.toolbar) Toolbar toolbar;
   @BindView(R.id.tab_layout) TabLayout mTablayout;
   /**
    * Private and never assigned in this class, so it stays 0 and the first tab is selected.
    */
   private int currentTab;

   @Override public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
   }

   @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      mContext = getActivity();
      mContentView = inflater.inflate(R.layout.fragment_product, container, false);
      ButterKnife.bind(this, mContentView);
      toolbar.setVisibility(View.INVISIBLE);
      init();
      return mContentView;
   }

   private void init() {
      // A missing key yields null, and null and an empty list both fall back to the default tabs.
      List<ProjectType> projectTypes = Hawk.get("project_type", null);
      if (projectTypes != null && !projectTypes.isEmpty()) {
         setupTabs(projectTypes);
      } else
         setupDefaultTabs();
   }

   /**
    * One page fragment is built per project type in list order, keyed by the type's id. The
    * adapter returns these prebuilt instances and takes titles from the same list, so page i and
    * tab i always match.
    */
   private void setupTabs(final List<ProjectType> types) {
      final List<Fragment> fragments = new ArrayList<>();
      for (int i = 0; i < types.size(); i++) {
         Fragment fragment = CommonProductFragment.newInstance(types.get(i).getId());
         fragments.add(fragment);
      }
      mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
         @Override public Fragment getItem(int position) {
            return fragments.get(position);
         }

         @Override public int getCount() {
            return types.size();
         }

         @Override public CharSequence getPageTitle(int position) {
            return types.get(position).getTitle();
         }
      });
      // Keeps up to five pages on each side of the current one alive, so switching among the first
      // six tabs does not rebuild their pages.
      mViewPager.setOffscreenPageLimit(5);
      mTablayout.setupWithViewPager(mViewPager);
      mTablayout.getTabAt(currentTab).select();
      adjustTabWidths(mTablayout);
   }

   private void setupDefaultTabs() {
      // Each category id is its enum ordinal plus 1, so the first constant maps to id 1.
      final Fragment fixedFragment = CommonProductFragment.newInstance(ProductCategory.FIXED.ordinal() + 1);
      final Fragment estateFragment = CommonProductFragment.newInstance(ProductCategory.ESTATE.ordinal() + 1);
      final Fragment dynamicFragment = CommonProductFragment.newInstance(ProductCategory.DYNAMIC.ordinal() + 1);
      final Fragment sunShineFragment = CommonProductFragment.newInstance(ProductCategory.SUN_SHINE.ordinal() + 1);
      final Fragment abroadFragment = CommonProductFragment.newInstance(ProductCategory.ABROAD.ordinal() + 1);
      final Fragment targetFinancingFragment = CommonProductFragment.newInstance(ProductCategory.TARGET_FINANCING.ordinal() + 1);
      mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
         // Filled when the adapter is created, using mContext set in onCreateView. Its length sets
         // the page count, so the string array order must match the getItem mapping.
         String[] productTypeNames = mContext.getResources().getStringArray(R.array.product_type);

         @Override public Fragment getItem(int position) {
            // Position 0 is fixed, 1 estate, 2 target financing, 3 dynamic, 4 sun shine and 5
            // abroad. Any other position also returns the fixed-category page.
            return position == 1 ? estateFragment : position == 2 ? targetFinancingFragment : position == 3 ? dynamicFragment :
                position == 4 ? sunShineFragment : position == 5 ? abroadFragment : fixedFragment;
         }

         @Override public int getCount() {
            return productTypeNames.length;
         }

         @Override public CharSequence getPageTitle(int position) {
            return productTypeNames[position];
         }
      });
      mViewPager.setOffscreenPageLimit(5);
      mTablayout.setupWithViewPager(mViewPager);
      mTablayout.getTabAt(currentTab).select();
      adjustTabWidths(mTablayout);
   }

   @OnClick public void search() {
      startActivity(new Intent(mContext, SearchProductActivity.class));
   }

   //修改tabWidths
   private void adjustTabWidths(TabLayout tabs) {
      Class<? extends TabLayout> aClass = tabs.getClass();
      Field tabStripField = null;
      try {
         tabStripField = aClass.getDeclaredField("mTabStrip");
         tabStripField.setAccessible(true);
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      }
      LinearLayout tabsContainer = null;
      try {
         if (tabStripField != null) {
            tabsContainer = (LinearLayout) tabStripField.get(tabs);
         }
         for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabViewTemp = tabsContainer.getChildAt(i);
            Field f = tabViewTemp.getClass().getDeclaredField("mTextView");
            f.setAccessible(true);
            TextView textView = (TextView) f.get(tabViewTemp);
            tabViewTemp.setPadding(0, 0, 0, 0);
            int width = textView.getWidth();
            // A width of 0 means the text view has not been laid out yet. measure(0, 0) measures
            // it with unspecified constraints, which gives its natural text width.
            if (width == 0) {
               textView.measure(0, 0);
               width = textView.getMeasuredWidth();
            }
            int margin = Math.abs(width) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            if (Build.VERSION.SDK_INT >= 17) {
               params.setMarginStart(margin);
               params.setMarginEnd(margin);
            }
            tabViewTemp.setLayoutParams(params);
            tabViewTemp.invalidate();
         }
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      }
   }
}
