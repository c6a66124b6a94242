/*
 * Shows a modal dialog that the user closes through its submit button, which follows the check
 * box: checking enables it, unchecking disables it. onCreateView turns off the title and both
 * cancel paths and binds the views. onStart then widens the window, and a submit click simply
 * dismisses.
 */
package com.dorrefen.investment.contract;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

/**
 * 合规确认对话框，勾选后才可关闭
 */
public class ComplianceFragment extends DialogFragment {
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.btn_submit)
    Button   button;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is shown embedded rather than as a dialog, and
        // sizing is skipped then.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 90% of the screen width, truncated: a 1080-pixel screen gives 972 pixels,
            // while the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches and the back key are both disabled, so the submit button is the way out
        // for the user.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = inflater.inflate(R.layout.fragment_compliance, container);
        ButterKnife.bind(this, view);

        // The button's enabled state mirrors the box on every change; until the first change this
        // listener has not touched it.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                button.setEnabled(b);
            }
        });
        return view;
    }

    @OnClick(R.id.btn_submit)
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before the dialog is dismissed.
        VdsAgent.onClick(this, view);
        dismiss();
    }
}
