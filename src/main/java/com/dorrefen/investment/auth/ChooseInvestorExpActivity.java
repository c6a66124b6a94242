/*
 * Lets the user pick one of six investment-experience options and submits the choice to the
 * server. initView shows one of two option panels depending on the user's apply-investor method.
 * Each option tap clears all six check boxes, checks the tapped one, records its letter code and
 * enables the submit button. Submit sends the letter code. On success the init info is fetched
 * again and the activity finishes once that succeeds, while a failed submit shows the server
 * message as a toast.
 */
package com.dorrefen.investment.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

public class ChooseInvestorExpActivity extends BaseActivity {

  @BindView(R.id.ll_profess_investor)
  LinearLayout llProfessInvestor;
  @BindView(R.id.ll_ordinary2profess_investor)
  LinearLayout llOrdinaryProfessInvestor;
  @BindView(R.id.checkbox_one)
  CheckBox checkBoxOne;
  @BindView(R.id.checkbox_two)
  CheckBox checkBoxTwo;
  @BindView(R.id.checkbox_three)
  CheckBox checkBoxThree;
  @BindView(R.id.checkbox_four)
  CheckBox checkBoxFour;
  @BindView(R.id.checkbox_five)
  CheckBox checkBoxFive;
  @BindView(R.id.checkbox_six)
  CheckBox checkBoxSix;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  /**
   * Letter code "A" to "F" of the last tapped option, null until the first tap.
   */
  private String selectedGrade;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_investor_exp);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    // "DP" shows the first panel and hides the second, and "C2P" does the reverse. Any other value
    // leaves both panels as the layout declares them.
    if ("DP".equals(UserManager.getUser().getUserInvestorInfo().getApplyInvestorMethod())) {
      llProfessInvestor.setVisibility(View.VISIBLE);
      llOrdinaryProfessInvestor.setVisibility(View.GONE);
    } else if ("C2P".equals(UserManager.getUser().getUserInvestorInfo().getApplyInvestorMethod())) {
      llProfessInvestor.setVisibility(View.GONE);
      llOrdinaryProfessInvestor.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Styles the toolbar and divider inherited from BaseActivity: white back icon and title text, a
   * drawable background, and the divider hidden.
   */
  @Override
  protected void initViews() {
    divider.setVisibility(View.GONE);
    toolbar.setNavigationIcon(R.drawable.ic_back_white);
    toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
    toolbarTitle.setText("专业投资者完善投资经历");
    toolbar.setBackgroundResource(R.drawable.bg_button);
  }

  @OnClick({ R.id.item_one, R.id.item_two, R.id.item_three, R.id.item_four, R.id.item_five,
      R.id.item_six })
  public void onCheck(View v) {
    // Clearing all boxes first leaves exactly one checked after the switch, so the six boxes
    // behave like a radio group.
    resetCheckBoxes();
    // item_one through item_six map in order to the codes "A" through "F", each with its matching
    // check box.
    switch (v.getId()) {
      case R.id.item_one:
        selectedGrade = "A";
        checkBoxOne.setChecked(true);
        break;
      case R.id.item_two:
        selectedGrade = "B";
        checkBoxTwo.setChecked(true);
        break;
      case R.id.item_three:
        selectedGrade = "C";
        checkBoxThree.setChecked(true);
        break;
      case R.id.item_four:
        selectedGrade = "D";
        checkBoxFour.setChecked(true);
        break;
      case R.id.item_five:
        selectedGrade = "E";
        checkBoxFive.setChecked(true);
        break;
      case R.id.item_six:
        selectedGrade = "F";
        checkBoxSix.setChecked(true);
        break;
    }
    // Enables submit once an option has been chosen.
    btnSubmit.setEnabled(true);
  }

  private void resetCheckBoxes() {
    checkBoxOne.setChecked(false);
    checkBoxTwo.setChecked(false);
    checkBoxThree.setChecked(false);
    checkBoxFour.setChecked(false);
    checkBoxFive.setChecked(false);
    checkBoxSix.setChecked(false);
  }

  @OnClick(R.id.btn_submit)
  public void onClick() {
    // Sends selectedGrade as set by the most recent onCheck.
    Observable<HttpResult<Object>> call = ApiClient.getApiService().getProInvestorOption(selectedGrade);
    RequestManager.getInstance()
        .execute(call, new ApiSubscriber<Object>(this) {

          @Override
          protected void onSuccess(Object result) {
            navigateNext();
          }

          @Override
          protected void onFailure(ErrorType type, String code, String message) {
            // The server's message is shown as a short toast, and VdsAgent.showToast is then given
            // the same toast.
            Toast toast = Toast.makeText(ChooseInvestorExpActivity.this, message, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
          }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
            TransactionMode.TRANDITIONAL
        );
  }

  private void navigateNext() {
    // Fetches init info again after the submit succeeds. The activity finishes only on init
    // success, and an init failure keeps it open.
    InitManager.fetchInitInfo(ChooseInvestorExpActivity.this, false, lifecycleSubject, new InitManager.InitCallback() {
      @Override
      public void onInitSuccess(Init init) {
        ChooseInvestorExpActivity.this.finish();
      }

      @Override
      public void onInitFailed(ErrorType type, String message) {

      }
    });
  }

  @Override
  protected void setPageTitle(String pageTitle) {

  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }
}
