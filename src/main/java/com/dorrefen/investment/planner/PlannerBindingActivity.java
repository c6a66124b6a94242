/*
 * Lets the user bind a planner by typing a planner number or a phone number, confirming the
 * planner found for it, and then saving the binding on the server and in the stored user. Every
 * read trims and uppercases the input, and the submit button is enabled only while that normalised
 * text passes isLegal. A submit first looks up the planner by number; its success opens a dialog,
 * and confirming that dialog runs bindPlanner. bindPlanner's success updates the saved user and
 * closes the screen. Lookup failures of the business type appear inline through setPageTitle,
 * which on this screen writes into the error view.
 */
package com.dorrefen.investment.planner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.planner.EmpNo;
import com.dorrefen.investment.bean.planner.PlannerInfo;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.concurrent.TimeUnit;

public class PlannerBindingActivity extends BaseActivity {
  @BindView(R.id.et_number)
  EditText etNumber;

  @BindView(R.id.btn_submit)
  Button btnBinding;

  @BindView(R.id.tv_title)
  TextView tvTtitle;

  @BindView(R.id.tv_info)
  TextView tvInfo;

  @BindView(R.id.tv_error)
  TextView tvError;

  @BindView(R.id.tv_service_number)
  TextView tvServiceNumber;

  @BindView(R.id.ll_planner_binding)
  LinearLayout llBinding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife.bind, and binding must happen before
    // setupSubmitButton and the listeners below, because all of them use the bound fields.
    setContentView(R.layout.activity_planner_binding);
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBar(this);
    setupSubmitButton();

    tvTtitle.setText(R.string.planner_binding_title);
    tvInfo.setText(R.string.planner_binding_info);

    llBinding.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideSoftInput();
      }
    });

    etNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit clears any shown error and re-evaluates the button, so the button's enabled
        // state always follows the current text.
        hideError();

        // This normalisation is what isLegal expects, since its prefix check is case-sensitive: "
        // jp123456 " becomes "JP123456".
        String number = etNumber.getText().toString().trim().toUpperCase();
        btnBinding.setEnabled(isLegal(number));
      }

      @Override
      public void afterTextChanged(Editable s) {}
    });

    etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus clears the error. Losing focus with non-empty text that fails isLegal
        // shows the format error, and losing it with empty text shows nothing.
        if (hasFocus) {
          hideError();
        } else { // Loss focus
          String number = etNumber.getText().toString().trim().toUpperCase();
          if (!TextUtils.isEmpty(number)) {
            if (!isLegal(number)) {
              setPageTitle(getString(R.string.planner_binding_format_error));
            }
          }
        }
      }
    });

    tvServiceNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dials whatever text the service number view shows at the moment of the tap.
        PhoneUtils.callPhone(PlannerBindingActivity.this, tvServiceNumber.getText().toString());
      }
    });
  }

  @Override
  protected void initViews() {
    divider.setVisibility(View.GONE);
  }

  @Override
  protected void setPageTitle(String title) {
    tvInfo.setVisibility(View.GONE);
    tvError.setVisibility(View.VISIBLE);
    tvError.setText(title);
  }

  private void hideError() {
    tvError.setVisibility(View.GONE);
    tvInfo.setVisibility(View.VISIBLE);
  }

  private boolean isLegal(String number) {
    boolean legal;
    // && binds tighter than ||, so this reads as (starts with "JP" and is 8 characters long) or is
    // a phone number. For example, "JP123456" passes the first part, while "JP12345" (7
    // characters) passes only if PhoneUtils accepts it.
    if (number.startsWith("JP") && number.length() == 8 || PhoneUtils.isPhoneNumber(number)) {
      legal = true;
    } else {
      legal = false;
    }
    return legal;
  }

  private void setupSubmitButton() {
    // Starts disabled and stays so until the text watcher finds legal input.
    btnBinding.setEnabled(false);
    btnBinding.setText(R.string.btn_binding);
    // throttleFirst passes the first click and drops any others for 500 ms after it. Clicks at 0,
    // 200 and 600 ms submit twice, at 0 and at 600.
    RxView.clicks(btnBinding).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
      @Override
      public void call(Void aVoid) {
        submitBinding();
      }
    }).subscribe();
  }

  private void submitBinding() {
    hideError();
    // Reads the same normalised text that the watcher validated to enable the button.
    String number = etNumber.getText().toString().trim().toUpperCase();

    Observable<HttpResult<PlannerInfo>> apiCall = ApiClient.getApiService().getPlannerByEmpNo(number);
    RequestManager.getInstance().execute(apiCall,
            new ApiSubscriber<PlannerInfo>(PlannerBindingActivity.this) {
              @Override
              protected void onSuccess(PlannerInfo data) {
                // Copied to a final local so the dialog's confirm callback can pass the looked-up
                // planner to bindPlanner.
                final PlannerInfo planner = data;
                DialogUtils.showPlannerDialog(PlannerBindingActivity.this,
                        data.getName(),
                        data.getPhonePlain(),
                        data.getBranchInfo(),
                        data.getPosition(),
                        new DialogUtils.ConfirmListener() {
                          @Override
                          public void onConfirm(Object data1) {
                            bindPlanner(planner);
                          }
                        });
              }

              @Override
              protected void onFailure(ErrorType e, String code, String message) {
                Logger.e(message);
                // Business errors replace the info line with the server's message; every other
                // error type goes to the shared showError.
                if (e == ErrorType.BUSINESS_ERROR) {
                  setPageTitle(message);
                } else {
                  showError(getApplicationContext(), e, message, false, null);
                }
              }
            }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
  }

  private void bindPlanner(final PlannerInfo planner) {
    // The number sent comes from the looked-up planner, not from the typed text.
    EmpNo empNo = new EmpNo(planner.getEmpNo());
    Observable<HttpResult<String>> apiCall = ApiClient.getApiService().bindPlanner(empNo);
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber<String>(PlannerBindingActivity.this) {
      @Override
      protected void onSuccess(String data) {
        Logger.d(data);
        // The stored user is changed only after the server accepts the binding, and it is saved
        // with the planner's name, number, phone and bound flag.
        User user = UserManager.getUser();
        user.setPlannerName(planner.getName());
        user.setPlannerEmpNo(planner.getEmpNo());
        user.setPlannerPhone(planner.getPhonePlain());
        user.setBindPlanner(true);
        UserManager.saveUser(user);

        // The server's response string becomes the toast text before the screen closes.
        Toast.makeText(getApplicationContext(), data, Toast.LENGTH_SHORT).show();
        finish();
      }

      @Override
      protected void onFailure(ErrorType e, String code, String message) {
        Logger.e(message);
        showError(getApplicationContext(), e, message, false, null);
      }
    }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result with request code 1 and RESULT_OK closes this screen as well; any other result goes
    // to the base handling.
    if (resultCode == RESULT_OK && requestCode == 1) {
      finish();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // Because of trim, input made only of whitespace counts as empty, and back then leaves without
    // asking.
    int length = etNumber.getText().toString().trim().length();
    if (length > 0) {
      // onConfirm does nothing and onCancel finishes, so only the cancel choice leaves the screen.
      DialogUtils.showConfirmDialog(this,
              true,
              null,
              getString(R.string.alert_exit_planner_binding),
              getString(R.string.btn_stay),
              getString(R.string.btn_give_up),
              new DialogUtils.ConfirmCancelListener() {
                @Override
                public void onConfirm(Object data) {
                  // Nothing
                }

                @Override
                public void onCancel(Object data) {
                  finish();
                }
              });
    } else {
      super.onBackPressed();
    }
  }
}
