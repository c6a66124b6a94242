/*
 * Lets the user set or change a numeric trade password by typing it twice, then sends both entries
 * to setTradePassword. setPasswordFrom chooses between open-account wording, where the navigation
 * icon and back press are disabled, and change-password wording. openAccountFrom chooses where the
 * success dialog leads. Text watchers enable submit only when both fields are non-empty and equal,
 * while focus loss and keyboard hiding show a mismatch error or a prompt under the repeat field.
 * The eye icons switch each field between masked and visible numeric input.
 */
package com.dorrefen.investment.publicoffering.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.TransactionPwdBody;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class TransactionPwdActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.submit_btn )
    Button submitBtn ;
    @BindView(R.id.if_eye)
    IconFontView ifEye;
    @BindView(R.id.if_eye_repeat)
    IconFontView ifEyeRepeat;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_repeat)
    EditText etPasswordRepeat;
    @BindView(R.id.tv_password_error)
    TextView tvPasswordError;
    @BindView(R.id.tv_password_prompt)
    TextView tvPasswordPrompt;

    /**
     * Where the open-account flow began; only showOpenAccountSuccess reads it to pick the dialog
     * text and next screen.
     */
    private String openAccountFrom;
    /**
     * Canonical class name of the caller. It equals OpenAccountActivity only in the first-time
     * setup flow, which changes titles, hints, back handling and the success path.
     */
    private String setPasswordFrom;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_pwd);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        // Either extra may be missing; both are compared with the constant on the left, so null
        // simply takes the non-open-account branches.
        openAccountFrom = getIntent().getStringExtra("openAccountFrom");
        setPasswordFrom = getIntent().getStringExtra("setPasswordFrom");
        initView();
        bindListeners();
    }

    private void initView() {
        if (OpenAccountActivity.class.getCanonicalName().equals(setPasswordFrom)) {
            tvTitle.setText(R.string.transaction_pwd_title);
            // Removing the navigation icon, together with onBackPressed, keeps the user on this
            // screen until the password is set.
            toolbar.setNavigationIcon(null);
            etPassword.setHint(R.string.transaction_pwd_hint1);
            etPasswordRepeat.setHint(R.string.transaction_pwd_hint2);
        } else {
            tvTitle.setText(R.string.change_transaction_pwd_title);
            etPassword.setHint(R.string.transaction_new_pwd_hint1);
            etPasswordRepeat.setHint(R.string.transaction_new_pwd_hint2);
        }


    }

    private void bindListeners() {
        etPasswordRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // When focus leaves a non-empty repeat field, a mismatch shows the error and a
                // match shows the prompt; gaining focus or an empty field hides both.
                if (!hasFocus && etPasswordRepeat.getText().length() != 0) {
                    if (checkError()) {
                        tvPasswordError.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordPrompt.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvPasswordPrompt.setVisibility(View.INVISIBLE);
                    tvPasswordError.setVisibility(View.INVISIBLE);

                }
            }
        });

        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                // When the keyboard hides, the error appears only if the repeat field has text
                // that differs from the first field; in every other case both hints are hidden.
                if ( etPasswordRepeat.getText().length() != 0&&checkError()) {
                    if (checkError()) {
                        tvPasswordError.setVisibility(View.VISIBLE);
                    } else {
                        tvPasswordPrompt.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvPasswordPrompt.setVisibility(View.INVISIBLE);
                    tvPasswordError.setVisibility(View.INVISIBLE);

                }
            }
        });

        // Both fields share this activity as watcher, so a keystroke in either one re-evaluates
        // the submit button.
        etPassword.addTextChangedListener(this);
        etPasswordRepeat.addTextChangedListener(this);

    }

    /**
     * TextUtils.equals compares the two texts character by character, so "123456" against "123457"
     * returns true (an error), and two empty fields return false.
     */
    private boolean checkError() {
        return !TextUtils.equals(etPassword.getText(), etPasswordRepeat.getText());
    }

    private void updateSubmitButton() {

        // Submit stays disabled while either field is empty or the fields differ; e.g. "123456"
        // and "12345" keep it off.
        if (etPassword.getText().length() == 0 || etPasswordRepeat.getText().length() == 0 || checkError()) {
            submitBtn .setEnabled(false);
        } else {
            submitBtn .setEnabled(true);
        }
    }

    @OnClick({R.id.if_eye, R.id.if_eye_repeat})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.if_eye:
                // The field counts as masked only when its input type exactly equals number plus
                // number-password; any other type is switched to masked on the next tap.
                if (etPassword.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                    etPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ifEye.setText(R.string.icon_font_eye_on);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    ifEye.setText(R.string.icon_font_eye_off);
                }

                break;
            case R.id.if_eye_repeat:
                if (etPasswordRepeat.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                    etPasswordRepeat.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ifEyeRepeat.setText(R.string.icon_font_eye_on);
                } else {
                    etPasswordRepeat.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                    ifEyeRepeat.setText(R.string.icon_font_eye_off);
                }
                break;
        }
    }
    @OnClick(R.id.submit_btn)
    public void onClick() {
        TransactionPwdBody transactionPwdBody = new TransactionPwdBody();
        transactionPwdBody.setTradePw(etPassword.getText().toString());
        transactionPwdBody.setVerifyTradePw(etPasswordRepeat.getText().toString());
        Observable<HttpResult<Object>> call = ApiClient.getApiService()
                .setTradePassword(transactionPwdBody);

        RequestManager.getInstance().execute(call, new ApiSubscriber<Object>(TransactionPwdActivity.this) {

            @Override
            protected void onSuccess(Object result) {
                // The open-account flow ends with a dialog, while a password change shows a toast
                // and closes the screen.
                if (OpenAccountActivity.class.getCanonicalName().equals(setPasswordFrom)) {
                    showOpenAccountSuccess();
                } else {
                    Toast toast = Toast.makeText(TransactionPwdActivity.this, "修改密码成功", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    finish();
                }

            }

            @Override
            protected void onFailure(ErrorType errorType, String requestMode, String errorCode) {
                // No retry listener is given, so the user edits the fields and taps submit again.
                showError(TransactionPwdActivity.this, errorType, errorCode, false, null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
                TransactionMode.TRANDITIONAL);
    }

    /**
     * Picks the success dialog's text and target from openAccountFrom. Only the confirm listener
     * navigates, and this activity is not finished here.
     */
    private void showOpenAccountSuccess() {
        String content;
        DialogUtils.ConfirmListener listener;
        // "my_bank" (sent by MyBankCardActivity) continues to the bank card list. Every other value
        // goes to product detail, with different dialog text for "subscription_btn".
        if ("my_bank".equals(openAccountFrom)) {
            content = getString(R.string.open_account_continue_bank);
            listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object r) {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MyBankCardActivity in the task
                    // and finishes the activities above it, including this one.
                    startActivity(new Intent(TransactionPwdActivity.this, MyBankCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            };
        } else if ("subscription_btn".equals(openAccountFrom)) {
            content = getString(R.string.open_account_continue_subscription);
            listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object r) {
                    // Both non-bank branches open PublicProductDetailActivity with no extras; they
                    // differ only in dialog text.
                    startActivity(new Intent(TransactionPwdActivity.this, PublicProductDetailActivity.class));
                }
            };
        } else {
            content = getString(R.string.open_account_continue_apply_mutual);
            listener = new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object r) {
                    startActivity(new Intent(TransactionPwdActivity.this, PublicProductDetailActivity.class));
                }
            };
        }
        DialogUtils.showConfirmNoContentDialog(TransactionPwdActivity.this, false, getString(R.string.open_account_success_title), content, listener);

    }

    @Override
    public void onBackPressed() {
        // In the open-account flow, back press is ignored, so the success dialog is the only way
        // forward.
        if (!OpenAccountActivity.class.getCanonicalName().equals(setPasswordFrom)){
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews() {
        // Hides the divider provided by BaseActivity.
        divider.setVisibility(View.GONE);
    }

    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change in either password field, keeping the button state current while
        // the user types.
        updateSubmitButton();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
