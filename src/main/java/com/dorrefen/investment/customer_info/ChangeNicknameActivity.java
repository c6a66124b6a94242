/*
 * Lets the user edit their nickname. The field is prefilled from the stored user, and submit sends
 * the trimmed text to the server. Only a successful reply writes the name back into UserManager
 * and closes the screen. A server error replaces the info line with the error text, and any focus,
 * edit or new submit hides it again. Leaving with unsaved edits asks for confirmation first.
 */
package com.dorrefen.investment.customer_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import rx.functions.Action1;
import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.user.Nickname;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DialogUtils;

import java.util.concurrent.TimeUnit;

public class ChangeNicknameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * tvError and tvInfo share one slot: setPageTitle shows tvError and hides tvInfo, and
     * resetError does the reverse, so after either call exactly one of them is visible.
     */
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Holds the trimmed text read at submit. onSuccess saves this field, not the
     * live EditText.
     */
    private String nickname = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        // Binding must follow setContentView because it looks the views up in the inflated layout.
        // It also attaches the text watcher that calls onNicknameChanged.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.nickname_title);
        tvInfo.setText(R.string.nickname_info);
        btnSubmit.setText(R.string.btn_submit);

        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
            }
        });

        // Prefilling runs after binding, so this setText already fires onNicknameChanged and sets
        // the submit button's enabled state from the stored nickname.
        etName.setText(UserManager.getUser().getNickname());
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) resetError();
            }
        });

        // throttleFirst passes only the first click of each 500 ms window: taps at 0, 200 and 600
        // ms submit twice, at 0 and 600.
        com.jakewharton.rxbinding.view.RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                submitNickname();
            }
        }).subscribe();
    }

    private void submitNickname() {
        resetError();

        // Trimming here matches onNicknameChanged and onBackPressed, so "  Bob " is sent and later
        // saved as "Bob".
        nickname = etName.getText().toString().trim();
        Observable<User> mCall = ApiClient.getApiService().updateNickname(Hawk.get("userId", ""), new Nickname(nickname));
        RequestManager.getInstance().execute(mCall, new ApiSubscriber<User>(ChangeNicknameActivity.this) {
            @Override
            protected void onSuccess(User body) {
                Logger.d("Change Nickname Successful!");

                Toast.makeText(ChangeNicknameActivity.this, getString(R.string.edit_successful), Toast.LENGTH_SHORT).show();
                // The local user changes only after the server accepts the name, so a failed
                // request leaves the stored nickname as it was.
                User user = UserManager.getUser();
                user.setNickname(nickname);
                UserManager.saveUser(user);

                // finish activity
                finish();
            }

            @Override
            protected void onFailure(ErrorType type, String code, String message) {
                Logger.e(message);
                // The server message goes to the inline error line through the setPageTitle
                // override below.
                setPageTitle(message);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    @OnTextChanged(R.id.et_name)
    public void onNicknameChanged() {
        resetError();

        String nicknameText = etName.getText().toString().trim();
        // Submit stays disabled while the field is empty or only whitespace; for example "   "
        // trims to length 0.
        btnSubmit.setEnabled(nicknameText.length() > 0);
    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
    }

    /**
     * Overridden so that any title set on this page appears as the inline error text instead.
     */
    @Override
    protected void setPageTitle(String title) {
        tvError.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
        tvError.setText(title);
    }

    private void resetError() {
        tvError.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The trimmed text is compared with the saved nickname, so added surrounding spaces alone
        // do not count as a change.
        String currentNickname = etName.getText().toString().trim();
        if (!currentNickname.equals(UserManager.getUser().getNickname())) {
            // onConfirm does nothing and keeps the page open; only onCancel2 finishes, which drops
            // the edit without saving.
            DialogUtils.showConfirmCancelDialog(this, true, null, getString(R.string.alert_exit_nickname_modify),
                    getString(R.string.btn_stay), getString(R.string.btn_give_up), new DialogUtils.ConfirmCancelListener() {
                        @Override
                        public void onConfirm(Object data) {}

                        @Override
                        public void onCancel2(Object data) {
                            finish();
                        }
                    });
        }
        else {
            super.onBackPressed();
        }
    }
}
