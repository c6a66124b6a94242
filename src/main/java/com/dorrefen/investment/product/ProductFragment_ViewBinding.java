/*
 * Connects ProductFragment's toolbar, pager and tab layout, and routes clicks on the search view
 * to search() through a debouncing listener. unbind detaches that listener and clears the
 * references.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
   protected T target;

   private View searchView;

   @UiThread
   public ProductFragment_ViewBinding(T target, View source) {
      this.target = target;

      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
      target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
      // The search view has no field in the fragment, so only searchView keeps the reference that
      // unbind needs. The quoted text names just the method in the missing-view error.
      View searchTarget = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
      searchView = searchTarget;
      searchView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.search();
         }
      });
   }

   @Override
   public void unbind() {
      // Only the listener and this object's references are cleared; the fragment's bound fields
      // keep their values.
      searchView.setOnClickListener(null);
      searchView = null;
      target = null;
   }
}
