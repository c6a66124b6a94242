/*
 * Looks up the eight views of IdentifierCodeActivity by id and stores each in the matching
 * activity field. unbind nulls those fields and then the target, so a second unbind throws.
 */
package com.dorrefen.investment.identifier;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.dorrefen.investment.R;

public class IdentifierCodeActivity_ViewBinding<T extends IdentifierCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdentifierCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the description string when the id is missing or the view
    // has another type, so layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_sub_content_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_sub_content_two, "field 'tvTwo'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.identifierView = Utils.findRequiredViewAsType(source, R.id.identifier_view, "field 'identifierView'", GridPasswordView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llIdentifier = Utils.findRequiredViewAsType(source, R.id.ll_identifier, "field 'llIdentifier'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last in unbind, which is what lets this check catch a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvError = null;
    target.identifierView = null;
    target.btnSubmit = null;
    target.llIdentifier = null;

    this.target = null;
  }
}
