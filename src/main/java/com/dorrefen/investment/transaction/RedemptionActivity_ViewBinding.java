/*
 * Connects RedemptionActivity's annotated fields and handlers to views found under a given source
 * view. The constructor looks up each required view and casts it to its field type. It forwards
 * every text change of the share field to onTextChanged and attaches debounced click listeners
 * that call onRedemptionAllClick and onAddPhotoClick. unbind reverses this: it clears the fields,
 * detaches the listeners through the view references it kept, and may run only once.
 */
package com.dorrefen.investment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.FlowLayout;

public class RedemptionActivity_ViewBinding<T extends RedemptionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.etShare because unbind nulls the target fields before removing the
   * watcher.
   */
  private View viewEtShare;

  private TextWatcher etShareTextWatcher;

  private View viewRedemptionAll;

  private View viewFlAdd;

  @UiThread
  public RedemptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNetValue = Utils.findRequiredViewAsType(source, R.id.tv_net_value, "field 'tvNetValue'", TextView.class);
    // The description string names both the field and the method, so a missing view can be
    // reported by name.
    view = Utils.findRequiredView(source, R.id.et_share, "field 'etShare' and method 'onTextChanged'");
    target.etShare = Utils.castView(view, R.id.et_share, "field 'etShare'", EditText.class);
    viewEtShare = view;
    etShareTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etShareTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_redemption_all, "field 'tvRedemptionAll' and method 'onRedemptionAllClick'");
    target.tvRedemptionAll = Utils.castView(view, R.id.tv_redemption_all, "field 'tvRedemptionAll'", TextView.class);
    viewRedemptionAll = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedemptionAllClick();
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llNetValue = Utils.findRequiredViewAsType(source, R.id.ll_net_value, "field 'llNetValue'", LinearLayout.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'onAddPhotoClick'");
    target.flAdd = Utils.castView(view, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    viewFlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhotoClick();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNetValue = null;
    target.etShare = null;
    target.tvRedemptionAll = null;
    target.tvDownload = null;
    target.btnSubmit = null;
    target.llRoot = null;
    target.llNetValue = null;
    target.tvImageTitle = null;
    target.flAdd = null;
    target.llPhoto = null;

    ((TextView) viewEtShare).removeTextChangedListener(etShareTextWatcher);
    etShareTextWatcher = null;
    viewEtShare = null;
    viewRedemptionAll.setOnClickListener(null);
    viewRedemptionAll = null;
    viewFlAdd.setOnClickListener(null);
    viewFlAdd = null;

    this.target = null;
  }
}
