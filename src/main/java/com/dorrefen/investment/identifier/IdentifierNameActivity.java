/*
 * Asks the user to type the characters hidden by "*" in a customer's name, then sends the
 * completed name to the server to confirm identity. onCreate counts the stars into mLength. That
 * count sets the input length cap, how many of the three boxes show, and the length at which
 * submit is enabled. Each text change copies the input into the boxes. Submitting merges the input
 * into the masked name and posts it with the customer id; on success the returned user is stored
 * and the page finishes. failCount persists across attempts, so the third failure ends the flow
 * with a dialog, and a "customer" entry cached in Hawk disables back and offers a skip action
 * instead.
 */
package com.dorrefen.investment.identifier;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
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

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.identifier.Customer;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.NavigationSource;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;

/**
 * 补全客户姓名中被 * 隐藏的字以确认身份的页面
 */
public class IdentifierNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_identifier)
    LinearLayout llIdentifier;
    @BindView(R.id.tv_identifier1)
    TextView tvIdentifier1;
    @BindView(R.id.tv_identifier2)
    TextView tvIdentifier2;
    @BindView(R.id.tv_identifier3)
    TextView tvIdentifier3;
    @BindView(R.id.ll_identifier1)
    LinearLayout llIdentifier1;
    @BindView(R.id.ll_identifier2)
    LinearLayout llIdentifier2;
    @BindView(R.id.ll_identifier3)
    LinearLayout llIdentifier3;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.et_identifier)
    EditText etIdentifier;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String customerId = "";
    private String customerName = "";
    /**
     * Counts failed submissions for this activity's lifetime and is never reset, so once it
     * reaches 3 every further failure goes to the final dialog.
     */
    private int failCount;
    /**
     * Records where the user came from; finishWithResult opens MainActivity only when this is
     * GESTURE.
     */
    private NavigationSource entryType;
    /**
     * Holds the number of "*" characters in customerName, which is how many characters the user
     * must type.
     */
    private int mLength;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets entryType from the intent before the base class's onCreate runs.
        readEntryType();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifier_name);
        ButterKnife.bind(this);

        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        Logger.d("customerName = " + customerName);

        tvTitle.setText(R.string.identifier_name_title);
        tvInfo.setText(R.string.identifier_name_info);
        btnSubmit.setText(R.string.btn_submit);
        btnSubmit.setEnabled(false);

        // Counts masked characters one at a time; for "A*C*", mLength ends as 2.
        for (int i = 0; i < customerName.length(); i++) {
            if (customerName.substring(i, i + 1).equals("*")) {
                mLength++;
            }
        }
        // Only counts of 1 to 3 change box visibility; any other count leaves the layout's default
        // visibility.
        showIdentifierBoxes(mLength);
        tvName.setText(customerName);

        // Tapping the area around the boxes dismisses the keyboard.
        llIdentifier.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                hideSoftInput();
            }
        });

        // Caps input at mLength characters, so the typed length never exceeds the number of stars.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(mLength);
        etIdentifier.setFilters(filters);

        etIdentifier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears an error message shown by setPageTitle and restores the info
                // text.
                hideErrorShowInfo();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Logger.d("etIdentifier = " + etIdentifier.getText().toString());
                Logger.d("etIdentifier length = " + etIdentifier.getText().length());
                // Copies the first, second and third typed characters into the three boxes and
                // blanks the rest, so deleting a character clears its box. The cursor is then kept
                // at the end.
                if (etIdentifier.getText().length() <= mLength) {
                    switch (etIdentifier.getText().length()) {
                        case 0:
                            tvIdentifier1.setText("");
                            tvIdentifier2.setText("");
                            tvIdentifier3.setText("");
                            break;
                        case 1:
                            tvIdentifier1.setText(etIdentifier.getText().toString().substring(0, 1));
                            tvIdentifier2.setText("");
                            tvIdentifier3.setText("");
                            break;
                        case 2:
                            tvIdentifier1.setText(etIdentifier.getText().toString().substring(0, 1));
                            tvIdentifier2.setText(etIdentifier.getText().toString().substring(1, 2));
                            tvIdentifier3.setText("");
                            break;
                        case 3:
                            tvIdentifier1.setText(etIdentifier.getText().toString().substring(0, 1));
                            tvIdentifier2.setText(etIdentifier.getText().toString().substring(1, 2));
                            tvIdentifier3.setText(etIdentifier.getText().toString().substring(2, 3));
                            break;
                    }
                    etIdentifier.setSelection(etIdentifier.length());
                }
                // Submit is enabled only when exactly one character per star has been typed;
                // buildCompletedName relies on this to fill every slot of identifiers.
                if (etIdentifier.getText().toString().length() == mLength) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
        etIdentifier.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View view, boolean b) {
                VdsAgent.onFocusChange(this, view, b);
                if (b) {
                    hideErrorShowInfo();
                }
            }
        });
    }

    /**
     * Walks the masked name and replaces each "*", in order, with the next typed character,
     * copying other characters unchanged. Example: customerName "A*C*" with input "BD" gives
     * "ABCD".
     */
    private String buildCompletedName() {
        int i = 0;
        StringBuilder stringBuilder = new StringBuilder("");
        String str = "";
        String identifier = etIdentifier.getText().toString();
        String[] identifiers = new String[mLength];

        for (int j = 0; j < identifier.length(); j++) {
            identifiers[j] = identifier.substring(j, j + 1);
        }

        // 依次用输入的字替换姓名中的 *
        for (int j = 0; j < customerName.length(); j++) {
            str = customerName.substring(j, j + 1);
            if (str.equals("*")) {
                stringBuilder = stringBuilder.append(identifiers[i]);
                i++;
            } else {
                stringBuilder = stringBuilder.append(str);
            }
        }
        Logger.d("CompletedName = " + stringBuilder);
        return stringBuilder.toString();
    }

    private void submitIdentifierName(String identifierName) {
        hideErrorShowInfo();
        Customer customer = new Customer(customerId, identifierName);
        Observable<HttpResult<User>> call = ApiClient.getApiService().identifyCustomer(customer);
        // On success, the returned user is saved through UserManager before the toast and
        // finishWithResult. On failure, the counter is incremented before anything else is
        // checked.
        RequestManager.getInstance().execute(call, new ApiSubscriber<User>(this) {

            @Override
            protected void onSuccess(User user) {
                Logger.d("sendIdentifierName Successful!");
                UserManager.saveUser(user);
                Toast toast = Toast.makeText(IdentifierNameActivity.this, getString(R.string.identifier_name_successful), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                finishWithResult();
            }

            @Override
            protected void onFailure(ErrorType type, String code, String errorStr) {
                Logger.e(errorStr);
                // The third failure (failCount reaches 3) shows the final dialog instead of an
                // error. Before that, business errors put the server text in tvError and other
                // errors go to showError.
                if (++failCount >= 3) {
                    showFailureDialog();
                } else {
                    if (type == ErrorType.BUSINESS_ERROR) {
                        setPageTitle(errorStr);
                    } else {
                        showError(getApplicationContext(), type, errorStr, false, null);
                    }
                }
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Returns RESULT_OK with the original intent; when the page was entered via GESTURE,
     * MainActivity is started first.
     */
    private void finishWithResult() {
        if (entryType == NavigationSource.GESTURE) {
            startActivity(new Intent(this, MainActivity.class));
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void showFailureDialog() {
        // Confirming this dialog ends the flow through finishWithResult, even though the identity
        // was not confirmed.
        DialogUtils.showConfirmDialog(this, false, getString(R.string.identifier_name_failed_title), getString(R.string.identifier_name_failed_content),
                getString(R.string.understand), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object any) {
                        finishWithResult();
                    }
                });
    }

    private void showIdentifierBoxes(int length) {
        switch (length) {
            case 1:
                llIdentifier1.setVisibility(View.VISIBLE);
                llIdentifier2.setVisibility(View.GONE);
                llIdentifier3.setVisibility(View.GONE);
                break;
            case 2:
                llIdentifier1.setVisibility(View.VISIBLE);
                llIdentifier2.setVisibility(View.VISIBLE);
                llIdentifier3.setVisibility(View.GONE);
                break;
            case 3:
                llIdentifier1.setVisibility(View.VISIBLE);
                llIdentifier2.setVisibility(View.VISIBLE);
                llIdentifier3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void readEntryType() {
        // Maps the int extra back to a NavigationSource by ordinal, defaulting to SETTING when the
        // extra is absent. An ordinal that matches no constant leaves entryType null.
        int ordinal = getIntent().getIntExtra("entryType", NavigationSource.SETTING.ordinal());
        for (NavigationSource navigationSource : NavigationSource.values()) {
            if (ordinal == navigationSource.ordinal()) {
                this.entryType = navigationSource;
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Reached only while submit is enabled, that is, when the input length equals mLength.
        String identifierName = buildCompletedName();
        submitIdentifierName(identifierName);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("");
        // A cached customer means this step was opened with a pending customer. In that case the
        // back arrow is removed and a skip action is offered, matching onBackPressed, which
        // ignores back then.
        Customer customer = (Customer) Hawk.get("customer", null);
        if (customer != null) {
            toolbar.setNavigationIcon(null);
            setRightAction(getString(R.string.skip), new RightClickListener() {
                @Override
                public void onClick() {
                    confirmExit();
                }
            });
        }
        divider.setVisibility(View.GONE);
    }

    private void confirmExit() {
        // Removes the cached customer before asking, so after one skip, back works normally again.
        Hawk.delete("customer");
        // With partial input the user is asked first: confirm keeps them on the page, and the
        // second button leaves through finishWithResult. With empty input the page leaves at once.
        if (etIdentifier.getText().length() > 0) {
            DialogUtils.showConfirmCancelDialog(this, true,
                    getString(R.string.identifier_alert_title), getString(R.string.identifier_alert_content),
                    getString(R.string.identifier_alert_ok), getString(R.string.identifier_alert_cancel), new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object any) {
                        }

                        @Override
                        public void onCancel2(Object any) {
                            finishWithResult();
                        }
                    });
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onBackPressed() {
        Customer customer = (Customer) Hawk.get("customer", null);
        if (customer == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void setPageTitle(String title) {
        // Shows the message as an error line in place of the info text rather than as a title;
        // hideErrorShowInfo reverses this.
        tvInfo.setVisibility(View.INVISIBLE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(title);
    }

    private void hideErrorShowInfo() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }
}
