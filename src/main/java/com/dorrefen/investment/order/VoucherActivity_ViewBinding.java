/*
 * Connects VoucherActivity's view fields to the views of an inflated layout and forwards clicks
 * and text edits to the activity's handler methods. The constructor looks up each view by resource
 * id and stores it in the matching field of the target. For the views that carry a listener, it
 * attaches the listener and also keeps the view in a field of this object. unbind reverses this
 * work: it nulls the target's fields, detaches each listener through those kept references, and
 * drops the target, so a second call fails.
 */
package com.dorrefen.investment.order;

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

/**
 * One instance serves one target. target is non-null from construction until unbind clears it, and
 * that null is how unbind detects a repeated call.
 */
public class VoucherActivity_ViewBinding<T extends VoucherActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are held here so that unbind can still reach them after it has set the
   * matching target fields to null.
   */
  private View viewAddAccount;

  /**
   * Kept so that the same watcher instance can be removed later, because removeTextChangedListener
   * needs the object that was added.
   */
  private TextWatcher viewInvestmentPriceTextWatcher;

  private View viewInvestmentPrice;

  private TextWatcher viewOtherExpenseTextWatcher;

  private View viewOtherExpense;

  private View viewAddPhoto;

  private View viewRoot;

  private View viewSubmit;

  /**
   * Must run on the main thread with a source that contains every id below. Each required lookup
   * throws when an id is absent or the view has the wrong type, and its message names the field
   * and method. A layout that loses one of these views therefore fails here, at binding time, and
   * not later in a handler.
   */
  @UiThread
  public VoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    target.llBankCardNone = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_none, "field 'llBankCardNone'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the view stored in the field is
    // the same object that receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_add_account, "field 'llAddAccount' and method 'onAddAccountClick'");
    target.llAddAccount = Utils.castView(view, R.id.ll_add_account, "field 'llAddAccount'", LinearLayout.class);
    viewAddAccount = view;
    // The debouncing listener ignores further clicks until a re-enable step posted after the first
    // click has run on the main thread, so a quick double tap calls onAddAccountClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAddAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_investment_price, "field 'etInvestmentPrice' and method 'onTextChanged'");
    target.etInvestmentPrice = Utils.castView(view, R.id.et_investment_price, "field 'etInvestmentPrice'", EditText.class);
    viewInvestmentPrice = view;
    // Only onTextChanged forwards to the activity, and the before and after hooks are empty. The
    // activity method takes no arguments, so it cannot tell which field changed or what the new
    // text is, and it has to read the fields itself.
    viewInvestmentPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewInvestmentPriceTextWatcher);
    target.tvInvestmentCurrnecyAlias = Utils.findRequiredViewAsType(source, R.id.tv_investment_currency_alias, "field 'tvInvestmentCurrnecyAlias'", TextView.class);
    target.tvOtherCurrencyAlias = Utils.findRequiredViewAsType(source, R.id.tv_other_currency_alias, "field 'tvOtherCurrencyAlias'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_other_expense, "field 'etOtherExpense' and method 'onTextChanged'");
    target.etOtherExpense = Utils.castView(view, R.id.et_other_expense, "field 'etOtherExpense'", EditText.class);
    viewOtherExpense = view;
    // Forwards to the same no-argument method as the investment price watcher, so an edit in
    // either field produces the identical call on the activity.
    viewOtherExpenseTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewOtherExpenseTextWatcher);
    view = Utils.findRequiredView(source, R.id.fl_add, "field 'flAdd' and method 'onAddPhotoClick'");
    target.flAdd = Utils.castView(view, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAddPhotoClick();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'llRoot' and method 'onRootClick'");
    target.llRoot = Utils.castView(view, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onRootClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onSubmit();
      }
    });
    // The remaining views are bound only as fields and get no listener, so unbind only has to null
    // them.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvInvestmentPrice = Utils.findRequiredViewAsType(source, R.id.tv_investment_price, "field 'tvInvestmentPrice'", TextView.class);
    target.tvOtherExpense = Utils.findRequiredViewAsType(source, R.id.tv_other_expense, "field 'tvOtherExpense'", TextView.class);
    target.llRegularVoucher = Utils.findRequiredViewAsType(source, R.id.ll_regular_voucher, "field 'llRegularVoucher'", LinearLayout.class);
    target.tvCallPayPhase = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_phase, "field 'tvCallPayPhase'", TextView.class);
    target.tvCallPayRatio = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_ratio, "field 'tvCallPayRatio'", TextView.class);
    target.tvCallPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_amount, "field 'tvCallPayAmount'", TextView.class);
    target.llCallPay = Utils.findRequiredViewAsType(source, R.id.ll_call_pay, "field 'llCallPay'", LinearLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCallPayError = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_error, "field 'tvCallPayError'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvCallPayErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_call_pay_error_title, "field 'tvCallPayErrorTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBankCard = null;
    target.llBankCardNone = null;
    target.llAddAccount = null;
    target.etInvestmentPrice = null;
    target.tvInvestmentCurrnecyAlias = null;
    target.tvOtherCurrencyAlias = null;
    target.etOtherExpense = null;
    target.flAdd = null;
    target.llPhoto = null;
    target.llRoot = null;
    target.btnSubmit = null;
    target.tvInfo = null;
    target.tvInvestmentPrice = null;
    target.tvOtherExpense = null;
    target.llRegularVoucher = null;
    target.tvCallPayPhase = null;
    target.tvCallPayRatio = null;
    target.tvCallPayAmount = null;
    target.llCallPay = null;
    target.tvCategoryName = null;
    target.tvCallPayError = null;
    target.llError = null;
    target.tvCallPayErrorTitle = null;

    // The anonymous listeners capture target, so detaching them keeps a view that outlives the
    // activity from holding the activity in memory.
    viewAddAccount.setOnClickListener(null);
    viewAddAccount = null;

    ((TextView) viewInvestmentPrice).removeTextChangedListener(viewInvestmentPriceTextWatcher);
    viewInvestmentPriceTextWatcher = null;
    viewInvestmentPrice = null;

    ((TextView) viewOtherExpense).removeTextChangedListener(viewOtherExpenseTextWatcher);
    viewOtherExpenseTextWatcher = null;
    viewOtherExpense = null;

    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Setting target to null marks this binder as used, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
