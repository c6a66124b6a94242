package com.dorrefen.investment.publicoffering.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.puboffered.PasswordVerifyBody;
import com.dorrefen.investment.bean.puboffered.PasswordVerifyResult;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;

/**
 * 交易密码弹框：校验交易密码，通过后把服务端返回的 cacheKey 交给调用方，由调用方带着它下单。
 * Must be shown from a BaseActivity, whose lifecycle the request follows.
 */
public class EnterPwdDialogFragment extends DialogFragment {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private CacheKeyListener listener;

    public static void show(FragmentManager fragmentManager, CacheKeyListener listener) {
        EnterPwdDialogFragment fragment = new EnterPwdDialogFragment();
        fragment.listener = listener;
        fragment.show(fragmentManager, "EnterPwdDialogFragment");
        VdsAgent.showDialogFragment(fragment, fragmentManager, "EnterPwdDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // 重建后回调丢失：宿主实现了回调则接上，否则关闭弹框，避免校验通过却无人下单
        if (listener == null && getActivity() instanceof CacheKeyListener) {
            listener = (CacheKeyListener) getActivity();
        } else if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enter_pwd_dialog, container, false);
        ButterKnife.bind(this, view);
        // 输入密码后才能确认
        btnConfirm.setEnabled(false);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnConfirm.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @OnClick(R.id.close)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirm() {
        final BaseActivity activity = (BaseActivity) getActivity();
        PasswordVerifyBody body = new PasswordVerifyBody();
        body.setTradePw(etPassword.getText().toString());
        Observable<HttpResult<PasswordVerifyResult>> apiCall = ApiClient.getApiService().verifyTradePassword(body);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<PasswordVerifyResult>(activity) {
            @Override
            protected void onSuccess(PasswordVerifyResult result) {
                // The answer may come after the host saved its state, so no state-loss check here.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCacheKey(result.getCacheKey());
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String resultCode, String errorMsg) {
                // 密码错误等：提示后清空，可重新输入；token 过期时由 showError 退出登录
                etPassword.setText("");
                activity.showError(activity, errorType, errorMsg, false, null);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    public interface CacheKeyListener {
        void onCacheKey(String cacheKey);
    }
}
