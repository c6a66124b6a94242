/*
 * Binds the six rows and checkboxes of IdentificationPersonalChooseActivity by id, stores each in
 * the matching activity field, and gives each a listener that forwards the clicked view to the
 * activity's OnClick. A private reference to every view is kept alongside, so unbind can detach
 * the listeners after it has nulled the activity fields. The constructor must run on the UI
 * thread, and unbind may be called only once.
 */
package com.dorrefen.investment.identification;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class IdentificationPersonalChooseActivity_ViewBinding<T extends IdentificationPersonalChooseActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept separately from target.checkboxOne because unbind nulls the activity fields first and
   * still needs these references to remove the listeners.
   */
  private View checkboxOneView;

  private View llOneView;

  private View checkboxTwoView;

  private View llTwoView;

  private View checkboxThreeView;

  private View llThreeView;

  @UiThread
  public IdentificationPersonalChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View checkboxOne;
    // findRequiredView fails with the description string if the layout lacks the id, so a missing
    // view shows up at bind time rather than as a null field later.
    checkboxOne = Utils.findRequiredView(source, R.id.checkbox_one, "field 'checkboxOne' and method 'OnClick'");
    // castView checks that the found view is a CheckBox before the field is set.
    target.checkboxOne = Utils.castView(checkboxOne, R.id.checkbox_one, "field 'checkboxOne'", CheckBox.class);
    checkboxOneView = checkboxOne;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled. A
    // fast double tap therefore does not start IdentificationPersonalActivity twice.
    checkboxOne.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same OnClick with the clicked view, and OnClick tells the row
        // and the checkbox apart by view id.
        target.OnClick(p0);
      }
    });
    View llOne;
    llOne = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'OnClick'");
    target.llOne = Utils.castView(llOne, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView = llOne;
    llOne.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View checkboxTwo;
    checkboxTwo = Utils.findRequiredView(source, R.id.checkbox_two, "field 'checkboxTwo' and method 'OnClick'");
    target.checkboxTwo = Utils.castView(checkboxTwo, R.id.checkbox_two, "field 'checkboxTwo'", CheckBox.class);
    checkboxTwoView = checkboxTwo;
    checkboxTwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View llTwo;
    llTwo = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'OnClick'");
    target.llTwo = Utils.castView(llTwo, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoView = llTwo;
    llTwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View checkboxThree;
    checkboxThree = Utils.findRequiredView(source, R.id.checkbox_three, "field 'checkboxThree' and method 'OnClick'");
    target.checkboxThree = Utils.castView(checkboxThree, R.id.checkbox_three, "field 'checkboxThree'", CheckBox.class);
    checkboxThreeView = checkboxThree;
    checkboxThree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View llThree;
    llThree = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'OnClick'");
    target.llThree = Utils.castView(llThree, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    llThreeView = llThree;
    llThree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkboxOne = null;
    target.llOne = null;
    target.checkboxTwo = null;
    target.llTwo = null;
    target.checkboxThree = null;
    target.llThree = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer keep the activity reachable.
    checkboxOneView.setOnClickListener(null);
    checkboxOneView = null;

    llOneView.setOnClickListener(null);
    llOneView = null;

    checkboxTwoView.setOnClickListener(null);
    checkboxTwoView = null;

    llTwoView.setOnClickListener(null);
    llTwoView = null;

    checkboxThreeView.setOnClickListener(null);
    checkboxThreeView = null;

    llThreeView.setOnClickListener(null);
    llThreeView = null;

    this.target = null;
  }
}
