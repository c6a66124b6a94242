/*
 * Binds the panels, six check boxes and submit button of ChooseInvestorExpActivity to its fields
 * and routes clicks to it, then undoes the wiring on unbind. The panels and check boxes are only
 * looked up and cast. The submit button and the six option rows also get debounced click
 * listeners. Submit calls the no-argument onClick(), and each option row calls onCheck with the
 * clicked view so the activity can switch on its id. The untyped references to the seven clickable
 * views are kept in private fields so unbind can remove their listeners.
 */
package com.dorrefen.investment.auth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChooseInvestorExpActivity_ViewBinding<T extends ChooseInvestorExpActivity>
    implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and while it is null a further unbind throws.
   */
  protected T target;

  @UiThread
  public ChooseInvestorExpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It throws with the quoted field
    // description if the id is missing or the type differs.
    target.llProfessInvestor = Utils.findRequiredViewAsType(source, R.id.ll_profess_investor,
        "field 'llProfessInvestor'", LinearLayout.class);
    target.llOrdinaryProfessInvestor = Utils.findRequiredViewAsType(source, R.id.ll_ordinary2profess_investor,
        "field 'llOrdinaryProfessInvestor'", LinearLayout.class);
    target.checkBoxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkBoxOne'",
        CheckBox.class);
    target.checkBoxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkBoxTwo'",
        CheckBox.class);
    target.checkBoxThree = Utils.findRequiredViewAsType(source, R.id.checkbox_three, "field 'checkBoxThree'",
        CheckBox.class);
    target.checkBoxFour = Utils.findRequiredViewAsType(source, R.id.checkbox_four, "field 'checkBoxFour'",
        CheckBox.class);
    target.checkBoxFive = Utils.findRequiredViewAsType(source, R.id.checkbox_five, "field 'checkBoxFive'",
        CheckBox.class);
    target.checkBoxSix = Utils.findRequiredViewAsType(source, R.id.checkbox_six, "field 'checkBoxSix'",
        CheckBox.class);
    // The submit button needs both a field and a listener, so it is found untyped, cast
    // separately, and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Option rows are only click targets: no activity field is set, and the quoted description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.item_one, "method 'onCheck'");
    itemOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the row view itself, whose id onCheck switches on.
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_two, "method 'onCheck'");
    itemTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_three, "method 'onCheck'");
    itemThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_four, "method 'onCheck'");
    itemFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_five, "method 'onCheck'");
    itemFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_six, "method 'onCheck'");
    itemSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheck(v);
      }
    });
  }

  /**
   * Nulls every activity field and removes each of the seven listeners through the saved views. It
   * then nulls target, so a second call throws IllegalStateException.
   */
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llProfessInvestor = null;
    target.llOrdinaryProfessInvestor = null;
    target.checkBoxOne = null;
    target.checkBoxTwo = null;
    target.checkBoxThree = null;
    target.checkBoxFour = null;
    target.checkBoxFive = null;
    target.checkBoxSix = null;
    target.btnSubmit = null;
    submitView.setOnClickListener(null);
    submitView = null;
    itemOneView.setOnClickListener(null);
    itemOneView = null;
    itemTwoView.setOnClickListener(null);
    itemTwoView = null;
    itemThreeView.setOnClickListener(null);
    itemThreeView = null;
    itemFourView.setOnClickListener(null);
    itemFourView = null;
    itemFiveView.setOnClickListener(null);
    itemFiveView = null;
    itemSixView.setOnClickListener(null);
    itemSixView = null;

    target = null;
  }

  /**
   * Submit and the six option-row references exist only so unbind can detach their listeners; the
   * option rows have no activity field of their own.
   */
  private View submitView;

  private View itemOneView;

  private View itemTwoView;

  private View itemThreeView;

  private View itemFourView;

  private View itemFiveView;

  private View itemSixView;
}
