/*
 * Collects identity, address, bank card and phone details to open a public-offering account, then
 * moves the user on to set a transaction password. The chosen card comes back from
 * PublicChooseBankCardActivity through onActivityResult, which stores the card id and the public
 * flag. Tapping the get-code view then requests a verification code, and its response supplies the
 * cacheKey that submit later sends. The flags bankCardSelected and verifyCodeSent, together with
 * tvModifiedError's visibility, link the steps: changing the card, the watched address or the bank
 * phone after a code was sent clears the code, and updateSubmitButton enables submit only when
 * every condition holds. After a successful submit, init info is fetched before
 * ChangeTransactionPwdActivity1 starts.
 */
package com.dorrefen.investment.publicoffering.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyBody;
import com.dorrefen.investment.bean.bank_card.PublicBankVerifyResult;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.puboffered.OpenAccountBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.concurrent.TimeUnit;

public class OpenAccountActivity extends BaseActivity implements TextWatcher {

  @BindView(R.id.tv_modified_error)
  TextView tvModifiedError;

  @BindView(R.id.tv_name)
  TextView tvName;

  @BindView(R.id.tv_number)
  TextView tvIdNumber;

  @BindView(R.id.tv_expiration)
  TextView tvExpiration;

  @BindView(R.id.tv_address)
  EditText etAddress;

  @BindView(R.id.tv_address_error)
  TextView tvAddressError;

  @BindView(R.id.ll_bank)
  LinearLayout llBank;

  @BindView(R.id.et_bank_number)
  TextView tvBankNumber;

  @BindView(R.id.et_bank_phone)
  EditText etBankPhone;

  @BindView(R.id.tv_phone_number_error)
  TextView tvPhoneNumberError;

  @BindView(R.id.btn_submit)
  Button submitBtn;

  /**
   * An address shorter than this is flagged when focus leaves the field and keeps submit disabled;
   * "ab" (length 2) passes, "a" (length 1) does not.
   */
  private static int addressMinLength = 2;

  /**
   * Submit enables only when the code field holds exactly this many characters, so 5 or 7
   * characters both keep it disabled.
   */
  private static int verifyCodeLength = 6;

  @BindView(R.id.et_verify_code)
  EditText etVerifyCode;

  @BindView(R.id.tv_get_verify_code)
  TextView tvGetVerifyCode;

  @BindView(R.id.ll_voice_verify)
  LinearLayout llVoiceVerify;

  @BindView(R.id.tv_verifycode_prompt)
  TextView tvVerifyPrompt;

  private RxPermissions rxPermissions;

  private String openAccountFrom;

  /**
   * Set when a card comes back from the chooser and never reset in this class, so later picks only
   * replace the card details.
   */
  private boolean bankCardSelected;

  /**
   * True once a code request succeeds; from then on any address, bank-phone or card change clears
   * the entered code.
   */
  private boolean verifyCodeSent;

  /**
   * Token from the verify response that submit sends; it stays null until a code request has
   * succeeded.
   */
  private String cacheKey;

  private long bankCardId;

  /**
   * Read from the chooser's "isPublic" extra; it decides whether the typed bank phone or the
   * account phone is used.
   */
  private boolean publicAuthFlag;

  /**
   * Held so onDestroy can cancel the running countdown; each successful code request replaces it.
   */
  private CountDownTimer countDownTimer;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_account);
    ButterKnife.bind(this);


    StatusBarUtils.setStatusBar(this);

    // Passed on unchanged to the password screen.
    openAccountFrom = getIntent().getStringExtra("openAccountFrom");

    rxPermissions = new RxPermissions(this);
    initView();
  }

  private void initView() {
    tvName.setText(UserManager.getUser().getName());
    // Only the first entry of the user's certificate list is shown.
    tvIdNumber.setText(UserManager.getUser().getCerts().get(0).getCertNum());
    // A null end date is shown as the unexpired string instead of a date.
    if (UserManager.getUser().getCerts().get(0).getEndValidCert() == null) {
      tvExpiration.setText(R.string.date_picker_unexpired);
    } else {
      // The first ten characters of the stored end date are passed to formatDashToDotDate for
      // display.
      tvExpiration.setText(DateUtils.formatDashToDotDate(UserManager.getUser().getCerts().get(0).getEndValidCert().substring(0, 10)));
    }

    String address = UserManager.getUser().getAddress();
    // A stored address is shown read-only and gets no text watcher, so it can never reset a sent
    // code; only an empty address becomes editable and watched.
    if (address != null && !"".equals(address)) {
      etAddress.setText(address);
      etAddress.setFocusable(false);
      etAddress.setFocusableInTouchMode(false);
    } else {
      etAddress.addTextChangedListener(this);
    }

    llBank.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(OpenAccountActivity.this, PublicChooseBankCardActivity.class);
        intent.putExtra("addBankFrom", OpenAccountActivity.this.getClass().getCanonicalName());
        // Request code 1 is the one onActivityResult handles; the extra tells the chooser which
        // screen asked.
        startActivityForResult(intent, 1);
      }
    });

    setupAddressValidation();
    setupBankPhoneValidation();
    setupVerifyCodeButton();
  }

  private void setupAddressValidation() {
    etAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      @Instrumented
      public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        // The warning appears only when focus leaves a too-short address; regaining focus clears
        // it.
        if (!hasFocus && etAddress.getEditableText().length() < addressMinLength) {
          etAddress.setBackgroundResource(R.drawable.bg_border_warning);
          tvAddressError.setVisibility(View.VISIBLE);
        } else {
          etAddress.setBackgroundResource(R.drawable.bg_border_normal2);
          tvAddressError.setVisibility(View.INVISIBLE);
        }
      }
    });
  }

  private void setupBankPhoneValidation() {
    etBankPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      @Instrumented
      public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        // An empty field, a disabled field or a valid number all get the normal border; only a
        // nonempty, invalid number in an enabled field is flagged when focus leaves.
        if (!hasFocus && !PhoneUtils.isPhoneNumber(etBankPhone.getText().toString()) && etBankPhone.getText().length() != 0 && etBankPhone.isEnabled()) {
          etBankPhone.setBackgroundResource(R.drawable.bg_border_warning);
          tvPhoneNumberError.setVisibility(View.VISIBLE);
        } else {
          etBankPhone.setBackgroundResource(R.drawable.bg_border_normal2);
          tvPhoneNumberError.setVisibility(View.INVISIBLE);
        }
      }
    });

    // Every change to the bank phone runs the activity's onTextChanged, which resets a sent code
    // and rechecks submit.
    etBankPhone.addTextChangedListener(this);
  }

  private void setupVerifyCodeButton() {
    // Voice verification stays hidden on this screen.
    llVoiceVerify.setVisibility(View.GONE);
    // throttleFirst passes only the first tap in each 500 ms window, so rapid taps send at most
    // one request per window.
    com.jakewharton.rxbinding.view.RxView.clicks(tvGetVerifyCode)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .doOnNext(new rx.functions.Action1<Void>() {
          @Override
          public void call(Void nil) {
            requestVerifyCode();
          }
        })
        .subscribe();

    etVerifyCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing the code only rechecks submit; unlike the other watched fields, it never resets
        // the sent code.
        updateSubmitButton();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @OnClick(R.id.btn_submit)
  public void submit() {
    // cacheKey ties this request to the earlier code request; needOpened is always true here.
    OpenAccountBody body = new OpenAccountBody();
    body.setCacheKey(cacheKey);
    body.setAddress(etAddress.getText().toString());
    body.setVerifyCode(etVerifyCode.getText().toString());
    body.setPubAuthflag(publicAuthFlag);
    body.setNeedOpened(true);
    Observable<HttpResult<Object>> apiCall = ApiClient.getApiService().openPublicAccount(body);
    // On success the user moves on to password setup; on failure the server message is shown and
    // the form is left as it is.
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber(this) {
      @Override
      protected void onSuccess(Object result) {
        openSetPassword();
      }

      @Override
      protected void onFailure(ErrorType errorType, String resultCode, String message) {
        Toast toast= Toast.makeText(OpenAccountActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
      }
    }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);

  }

  private void openSetPassword() {
    // Init info is fetched first, and the password screen starts only if that succeeds; a failure
    // shows its message and keeps the user here.
    InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
      @Override
      public void onInitSuccess(Init init) {
        Intent intent = new Intent(OpenAccountActivity.this, ChangeTransactionPwdActivity1.class);
        intent.putExtra("openAccountFrom", openAccountFrom);
        intent.putExtra("setPasswordFrom", OpenAccountActivity.this.getClass().getCanonicalName());
        startActivity(intent);
      }

      @Override
      public void onInitFailed(ErrorType errorType, String errorMessage) {
        Toast toast= Toast.makeText(OpenAccountActivity.this, errorMessage, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
      }
    });
  }

  private void requestVerifyCode() {
    // An invalid phone or a missing card makes the tap do nothing, with no message.
    if (isBankPhoneInvalid()) {
      return;
    }

    if (!bankCardSelected) {
      return;
    }

    PublicBankVerifyBody body = new PublicBankVerifyBody();
    body.setBankCardId(bankCardId);
    // With the public flag set, the typed bank phone is sent; otherwise the plain account phone is
    // sent, not the masked one shown in the field.
    body.setMobileNo(publicAuthFlag
        ? etBankPhone.getText().toString()
        : UserManager.getUser().getPhonePlain());
    body.setPubAuthflag(publicAuthFlag);
    Observable<HttpResult<PublicBankVerifyResult>> apiCall = ApiClient.getApiService().verifyPublicBankCard(body);
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber<PublicBankVerifyResult>(this) {
      @Override
      protected void onSuccess(PublicBankVerifyResult result) {
        handleVerifyResult(result);
      }

      protected void handleVerifyResult(PublicBankVerifyResult result) {
        // The key is stored before the countdown starts so that submit can use it as soon as the
        // code is typed.
        cacheKey = result.getCacheKey();

        onVerifyCodeSent();

        // Counts down 60 seconds before the code can be requested again
        countDownTimer = new CountDownTimer(60000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            // Whole seconds padded to two digits, so 9500 ms remaining shows "09 s".
            String sec = String.format("%02d", millisUntilFinished / 1000);
            com.jakewharton.rxbinding.widget.RxTextView.text(tvGetVerifyCode).call(sec + " s");
          }

          @Override
          public void onFinish() {
            com.jakewharton.rxbinding.widget.RxTextView.text(tvGetVerifyCode).call(getString(R.string.resend_verify_code));
            com.jakewharton.rxbinding.view.RxView.enabled(tvGetVerifyCode).call(true);
          }
        }.start();
      }

      @Override
      protected void onFailure(ErrorType errorType, String resultCode, String message) {
        Logger.d("resultCode = " + resultCode + ", message = " + message);

        // A failed request enables the view again so the user can retry at once.
        com.jakewharton.rxbinding.view.RxView.enabled(tvGetVerifyCode).call(true);

        Toast toast= Toast.makeText(OpenAccountActivity.this, message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
      }
    }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  private void onVerifyCodeSent() {
    verifyCodeSent = true;

    tvGetVerifyCode.setEnabled(false);
    tvVerifyPrompt.setVisibility(View.VISIBLE);
    // Hiding the modified error lets updateSubmitButton pass again once a full code is typed.
    tvModifiedError.setVisibility(View.GONE);
  }

  private boolean isBankPhoneInvalid() {
    // A disabled field counts as valid whatever it holds, so the masked account phone never blocks
    // the request or submit.
    return !PhoneUtils.isPhoneNumber(etBankPhone.getText().toString())
        && etBankPhone.isEnabled();
  }

  private void updateSubmitButton() {
    // All five checks must hold; a visible tvModifiedError, shown after any change that followed a
    // sent code, keeps submit off until a new code is sent.
    if (etAddress.getEditableText().length() >= addressMinLength
        && bankCardSelected
        && !isBankPhoneInvalid()
        && etVerifyCode.getText().length() == verifyCodeLength
        && (tvModifiedError.getVisibility() == View.GONE)) {
      submitBtn.setEnabled(true);
    } else {
      submitBtn.setEnabled(false);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results are dropped for every request code and never reach the superclass.
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case 1:
        bankCardSelected = true;

        // Picking a card after a code was sent makes that code invalid.
        if (verifyCodeSent) {
          resetVerifyCodeInput();
        }

        readBankCardResult(data);

        readPublicFlagResult(data);

        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  private void resetVerifyCodeInput() {
    etVerifyCode.setText("");
    tvModifiedError.setVisibility(View.VISIBLE);
  }

  private void readBankCardResult(Intent data) {
    String bankName = data.getStringExtra("bank");
    // The card id defaults to 0 when the chooser returns none.
    bankCardId = data.getLongExtra("bankCardId", 0);
    tvBankNumber.setText(bankName);
  }

  private void readPublicFlagResult(Intent data) {
    // A missing extra counts as non-public, which shows the masked account phone and locks the
    // field; public clears and unlocks it. Either setText also fires the bank-phone watcher, which
    // rechecks submit.
    publicAuthFlag = data.getBooleanExtra("isPublic", false);
    if (!publicAuthFlag) {
      etBankPhone.setText(UserManager.getUser().getPhoneMask());
      etBankPhone.setEnabled(false);
    } else {
      etBankPhone.setText("");
      etBankPhone.setEnabled(true);
    }
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops onTick and onFinish from touching views after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  protected void setPageTitle(String pageTitle) {

  }

  @Override
  protected void initViews() {
    // Hides the inherited divider view on this screen.
    divider.setVisibility(View.GONE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Shared by the address and bank-phone fields: any change after a code was sent clears the
    // code field and shows the modified error.
    if (verifyCodeSent) {
      resetVerifyCodeInput();
    }

    updateSubmitButton();
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
