/*
 * Binds the activity's layout views to its fields and routes their events to its handlers, and
 * unbind undoes all of it. The constructor looks up each id in the source view, fails if the view
 * is absent or of the wrong type, and stores it in the target field. Views that get listeners are
 * also kept in private fields so unbind can detach them. Clicks go through a debouncing listener
 * to onCheck, onSubmit or onAddPhotoClick, while the two checkboxes report check changes to
 * VdsAgent and then to OnOption1Changed or OnOption2Changed.
 */
package com.dorrefen.investment.crs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.FlowLayout;

public class TaxSupplementActivity_ViewBinding<T extends TaxSupplementActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Listener-bearing views are saved apart from the target's fields because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View llCheck1View;

  private View llCheck2View;

  private View tvTemplateView;

  private View cbOption1View;

  private View llOption1View;

  private View cbOption2View;

  private View llOption2View;

  private View btnSubmitView;

  private View flAddView;

  @UiThread
  public TaxSupplementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgCheck1 = Utils.findRequiredViewAsType(source, R.id.img_check1, "field 'imgCheck1'", ImageView.class);
    // One lookup serves both the field and the click listener; all five views routed to onCheck
    // share it, and onCheck branches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_check1, "field 'llCheck1' and method 'onCheck'");
    target.llCheck1 = Utils.castView(view, R.id.ll_check1, "field 'llCheck1'", LinearLayout.class);
    llCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.imgCheck2 = Utils.findRequiredViewAsType(source, R.id.img_check2, "field 'imgCheck2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_check2, "field 'llCheck2' and method 'onCheck'");
    target.llCheck2 = Utils.castView(view, R.id.ll_check2, "field 'llCheck2'", LinearLayout.class);
    llCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "field 'tvTemplate' and method 'onCheck'");
    target.tvTemplate = Utils.castView(view, R.id.tv_template, "field 'tvTemplate'", TextView.class);
    tvTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.llCheck1Extend = Utils.findRequiredViewAsType(source, R.id.ll_check1_extend, "field 'llCheck1Extend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_option1, "field 'cbOption1' and method 'OnOption1Changed'");
    target.cbOption1 = Utils.castView(view, R.id.cb_option1, "field 'cbOption1'", CheckBox.class);
    cbOption1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The event goes to VdsAgent first, then to the activity's handler.
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.OnOption1Changed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option1, "field 'llOption1' and method 'onCheck'");
    target.llOption1 = Utils.castView(view, R.id.ll_option1, "field 'llOption1'", LinearLayout.class);
    llOption1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_option2, "field 'cbOption2' and method 'OnOption2Changed'");
    target.cbOption2 = Utils.castView(view, R.id.cb_option2, "field 'cbOption2'", CheckBox.class);
    cbOption2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.OnOption2Changed();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option2, "field 'llOption2' and method 'onCheck'");
    target.llOption2 = Utils.castView(view, R.id.ll_option2, "field 'llOption2'", LinearLayout.class);
    llOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheck(p0);
      }
    });
    target.llCheck2Extend = Utils.findRequiredViewAsType(source, R.id.ll_check2_extend, "field 'llCheck2Extend'", LinearLayout.class);
    target.tvSpecialNote = Utils.findRequiredViewAsType(source, R.id.tv_special_note, "field 'tvSpecialNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Submit taps are debounced here and throttled again inside onSubmit by ClickThrottle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'onAddPhotoClick'");
    target.flAdd = Utils.castView(view, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    flAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCheck1 = null;
    target.llCheck1 = null;
    target.imgCheck2 = null;
    target.llCheck2 = null;
    target.tvTemplate = null;
    target.llCheck1Extend = null;
    target.cbOption1 = null;
    target.llOption1 = null;
    target.cbOption2 = null;
    target.llOption2 = null;
    target.llCheck2Extend = null;
    target.tvSpecialNote = null;
    target.btnSubmit = null;
    target.flAdd = null;
    target.llPhoto = null;

    // Clearing each listener drops the anonymous listener that refers to the target, so the views
    // no longer call into it after unbind.
    llCheck1View.setOnClickListener(null);
    llCheck1View = null;
    llCheck2View.setOnClickListener(null);
    llCheck2View = null;
    tvTemplateView.setOnClickListener(null);
    tvTemplateView = null;
    ((CompoundButton) cbOption1View).setOnCheckedChangeListener(null);
    cbOption1View = null;
    llOption1View.setOnClickListener(null);
    llOption1View = null;
    ((CompoundButton) cbOption2View).setOnCheckedChangeListener(null);
    cbOption2View = null;
    llOption2View.setOnClickListener(null);
    llOption2View = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    flAddView.setOnClickListener(null);
    flAddView = null;

    // Done last so the guard at the top rejects any later call.
    this.target = null;
  }
}
