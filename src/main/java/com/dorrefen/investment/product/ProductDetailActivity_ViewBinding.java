/*
 * Connects ProductDetailActivity's layout to its fields and wires four clickable views to its
 * handlers. The constructor looks up each view by id, casts it, assigns it to the target and
 * installs a debouncing listener that calls the matching handler. unbind removes those four
 * listeners and drops the references.
 */
package com.dorrefen.investment.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
   protected T target;

   /**
    * These four views are kept only so unbind can reach them to detach their listeners.
    */
   private View purchaseView;
   private View customerServiceView;
   private View favorView;
   private View interestedView;

   @UiThread
   public ProductDetailActivity_ViewBinding(T target, View source) {
      this.target = target;

      // The quoted text names the field, and for clickable views also the method. Butter Knife
      // puts it in the error it raises when the id is missing from the layout or the view has
      // another type.
      target.btnStatusFinish = Utils.findRequiredViewAsType(source, R.id.btn_status_finish, "field 'btnStatusFinish'", Button.class);
      View purchaseTarget = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btnPurchse' and method 'onPurchase'");
      // The single lookup serves both the btnPurchse field and the click listener, so the view is
      // found once and cast for the field.
      target.btnPurchse = Utils.castView(purchaseTarget, R.id.btn_purchase, "field 'btnPurchse'", Button.class);
      purchaseView = purchaseTarget;
      // DebouncingOnClickListener ignores a click until the frame after the previous one. This
      // window is shared by all such listeners, not per button.
      purchaseView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onPurchase();
         }
      });
      target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
      View customerServiceTarget = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onCustomerService'");
      target.tvCustomerService = Utils.castView(customerServiceTarget, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
      customerServiceView = customerServiceTarget;
      customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onCustomerService();
         }
      });
      View favorTarget = Utils.findRequiredView(source, R.id.tv_favor, "field 'tvFavor' and method 'onFavor'");
      target.tvFavor = Utils.castView(favorTarget, R.id.tv_favor, "field 'tvFavor'", TextView.class);
      favorView = favorTarget;
      favorView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onFavor();
         }
      });
      View interestedTarget = Utils.findRequiredView(source, R.id.btn_interested, "field 'btnInterested' and method 'onInterested'");
      target.btnInterested = Utils.castView(interestedTarget, R.id.btn_interested, "field 'btnInterested'", Button.class);
      interestedView = interestedTarget;
      interestedView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onInterested();
         }
      });
      // The last field bound; once the constructor returns, every @BindView field of the activity
      // is set.
      target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      purchaseView.setOnClickListener(null);
      purchaseView = null;
      customerServiceView.setOnClickListener(null);
      customerServiceView = null;
      favorView.setOnClickListener(null);
      favorView = null;
      interestedView.setOnClickListener(null);
      interestedView = null;
      target = null;
   }
}
