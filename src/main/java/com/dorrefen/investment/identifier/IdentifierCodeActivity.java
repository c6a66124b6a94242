/*
 * Lets the user enter an identifier code in a grid input, checks its format locally, and sends it
 * to the server through ApiClient. A match carries the returned customer id and name, plus the
 * entry source, on to IdentifierNameActivity. The entry source is parsed from the launching Intent
 * first and decides whether the toolbar shows a skip action and whether back opens a skip dialog.
 * Errors share the space of the info line: setPageTitle shows a message in place of the info text,
 * and hideError restores it on any edit, on focus, or when a new request starts.
 */
package com.dorrefen.investment.identifier;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.functions.Action1;
import rx.Observable;

import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.identifier.Customer;
import com.dorrefen.investment.bean.identifier.IdentifierCode;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.NavigationSource;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.CodeUtils;
import com.dorrefen.investment.utils.DialogUtils;

import java.util.concurrent.TimeUnit;

/**
 * Description:识别码输入页
 */
public class IdentifierCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_sub_content_one)
    TextView tvOne;
    @BindView(R.id.tv_sub_content_two)
    TextView tvTwo;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.identifier_view)
    GridPasswordView identifierView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_identifier)
    LinearLayout llIdentifier;

    /**
     * Null until parseEntryType finds a NavigationSource whose ordinal equals the Intent extra,
     * and it stays null if none matches.
     */
    private NavigationSource entryType;
    private String customerId = "";
    private String customerName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs first, before even the base class's onCreate, so entryType is set for every later
        // step.
        parseEntryType();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifier_code);
        ButterKnife.bind(this);
        initTextViews();
        // Tapping the background container hides the soft keyboard.
        llIdentifier.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideSoftInput();
            }
        });
        initPasswordView();
        initSubmitButton();
    }

    private void initTextViews() {
        tvTitle.setText(R.string.identifier_title);
        tvInfo.setText(R.string.identifier_info);
        tvError.setText(R.string.identifier_not_match);
        tvOne.setText(ClickableSpanUtils.buildSingleLinkSpan(getString(R.string.identifier_text_one),
                ContextCompat.getColor(this, R.color.text_blue), 2, 6, new ClickableSpanUtils.ClickCallback() {
                    @Override
                    public void onClick() {
                        DialogUtils.showIdentificationChoiceDialog(IdentifierCodeActivity.this, false);
                    }
                }));
        // Without LinkMovementMethod the clickable span in tvOne would not receive taps; tapping
        // it opens the identification choice dialog.
        tvOne.setMovementMethod(LinkMovementMethod.getInstance());
        tvTwo.setText(R.string.identifier_text_two);
    }

    @Override
    protected void setPageTitle(String title) {
        // Serves as the error display rather than a title. INVISIBLE keeps tvInfo's space in the
        // layout while tvError shows the message.
        tvInfo.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(title);
    }

    private void hideError() {
        // GONE removes tvError from the layout entirely, reversing setPageTitle.
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    private void initPasswordView() {
        identifierView.setPasswordVisibility(true);
        identifierView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String password) {
                hideError();
                // Any edit clears a shown error. The button is enabled only at six or more
                // characters, so five characters leave it disabled and six enable it.
                btnSubmit.setEnabled(password.length() >= 6);
            }

            @Override
            public void onInputFinish(String s) {
            }
        });
        identifierView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                if (hasFocus) {
                    hideError();
                }
            }
        });
    }

    private void initSubmitButton() {
        btnSubmit.setEnabled(false);
        btnSubmit.setText(R.string.identifier_use);
        // throttleFirst passes the first click and drops further clicks within 500 ms, so a double
        // tap sends one request.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An invalid format and any exception while formatting or validating both
                        // end in the same format hint, and no request is sent.
                        try {
                            String code = CodeUtils.formatCode(identifierView.getPassWord());
                            if (CodeUtils.isValidCode(code)) {
                                requestCustomer(code);
                            } else {
                                setPageTitle(getString(R.string.identifier_format_hint));
                            }
                        } catch (Exception e) {
                            setPageTitle(getString(R.string.identifier_format_hint));
                        }
                    }
                }).subscribe();
    }

    private void requestCustomer(String code) {
        // Clears an error left by an earlier attempt before the new request starts.
        hideError();
        IdentifierCode identifierCode = new IdentifierCode(code);
        Observable<HttpResult<Customer>> apiCall = ApiClient.getApiService().matchIdentifierCode(identifierCode);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<Customer>(this) {
            @Override
            protected void onSuccess(Customer customer) {
                Logger.d("sendIdentifierCode Successful!");
                // Kept in fields and passed as extras; entryType travels as its ordinal, the same
                // form in which this screen reads it.
                customerId = customer.getCustomerId();
                customerName = customer.getCustomerName();
                Intent intent = new Intent(IdentifierCodeActivity.this, IdentifierNameActivity.class);
                intent.putExtra("entryType", entryType.ordinal());
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerName);
                startActivityForResult(intent, 1);
            }

            @Override
            protected void onFailure(ErrorType errorType, String errorCode, String message) {
                Logger.e(message);
                // Business errors carry a server message that is shown inline under the input;
                // other error types go to showError.
                if (errorType == ErrorType.BUSINESS_ERROR) {
                    setPageTitle(message);
                } else {
                    showError(getApplicationContext(), errorType, message, false, null);
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    @Override
    protected void initViews() {
        toolbar.setTitle("");
        divider.setVisibility(View.GONE);
        // Only a GESTURE entry hides the up arrow and adds a skip action, so leaving goes through
        // the skip dialog, as in onBackPressed.
        if (entryType == NavigationSource.GESTURE) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            setRightActionWithIcon(getString(R.string.skip), 0, new RightClickListener() {
                @Override
                public void onClick() {
                    showSkipDialog();
                }
            });
        }
    }

    private void showSkipDialog() {
        DialogUtils.showConfirmCancelDialog(this, getString(R.string.identifier_skip_title), getString(R.string.identifier_skip_content),
                getString(R.string.btn_give_up), getString(R.string.identifier_skip_cancel), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object transferInfoBin) {
                        // Giving up opens MainActivity and finishes this screen.
                        startActivity(new Intent(IdentifierCodeActivity.this, MainActivity.class));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK finishes this screen, whatever the request code; other results go to the
        // base class.
        if (resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void parseEntryType() {
        int ent = getIntent().getIntExtra("entryType", NavigationSource.SETTING.ordinal());//默认SETTING
        // Matches by ordinal, so an extra of 0 selects the first NavigationSource constant; a
        // value outside the range leaves entryType unchanged.
        for (NavigationSource e : NavigationSource.values()) {
            if (ent == e.ordinal()) {
                entryType = e;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A GESTURE entry does not go back directly; the skip dialog decides.
        if (entryType == NavigationSource.GESTURE) {
            showSkipDialog();
        } else {
            super.onBackPressed();
        }
    }
}
