/*
 * Binds SignContractConfirmActivity's ten view fields to views in the given source, checking each
 * one's type. The submit button and the account chooser also forward clicks to target.onClick
 * through debouncing listeners. The constructor must run on the UI thread and throws if any
 * required id is missing. unbind nulls every target field, detaches both listeners and clears
 * target, so a second call throws.
 */
package com.dorrefen.investment.contract;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;
import com.dorrefen.investment.widget.iconfont.IconFontView;

public class SignContractConfirmActivity_ViewBinding<T extends SignContractConfirmActivity> implements
                                                                                            Unbinder
{
    protected T target;
    /**
     * These fields keep the two clickable views so unbind can still remove their listeners after
     * the target fields are cleared.
     */
    private View viewSubmit;

    private View viewChooseAccount;

    @UiThread
    public SignContractConfirmActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step; views without a click handler need
        // no stored reference.
        target.ifVerifyCode = Utils.findRequiredViewAsType(source, R.id.if_verify_code, "field 'ifVerifyCode'", IconFontView.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
        target.llVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'llVoiceVerify'", LinearLayout.class);
        View view;
        // Views with a click method are found and cast in separate steps so the plain View can be
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Both clickable views call the same onClick, which switches on the view id.
                target.onClick(v);
            }
        });

        target.llContractConfirm = Utils.findRequiredViewAsType(source, R.id.ll_contract_confirm, "field 'llContractConfirm'", LinearLayout.class);
        target.tvChooseBankCard = Utils.findRequiredViewAsType(source, R.id.tv_choose_bank_card, "field 'tvChooseBankCard'", TextView.class);
        target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_account, "field 'llChooseAccount' and method 'onClick'");
        target.llChooseAccount = Utils.castView(view, R.id.ll_choose_account, "field 'llChooseAccount'", LinearLayout.class);
        viewChooseAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ifVerifyCode = null;
        target.etVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.llVerifyCode = null;
        target.llVoiceVerify = null;
        target.btnSubmit = null;
        target.llContractConfirm = null;
        target.tvChooseBankCard = null;
        target.tvBankCard = null;
        target.llChooseAccount = null;

        // Removing the listeners drops the views' references back to the target.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        viewChooseAccount.setOnClickListener(null);
        viewChooseAccount = null;

        this.target = null;
    }
}
