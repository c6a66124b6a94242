/*
 * Shows a dialog with a content message and up to two buttons whose labels come from the
 * constructor. initView inflates the shared layout, fills in the texts and hides any button whose
 * label is empty. A tap on either button container calls the matching listener method and then
 * closes the dialog. setButtonTextColors relies on the button views that initView assigns during
 * construction.
 */
package com.dorrefen.investment.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.R;

public class ChoiceDialog extends Dialog implements View.OnClickListener {
    private TextView leftButton;
    private TextView rightButton;
    private Context mContext;
    private String leftText;
    private String rightText;
    private String content;

    /**
     * onClick calls this without a null check whenever a visible button is tapped.
     */
    private OnDialogButtonClickListener listener;

    public interface OnDialogButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public ChoiceDialog(Context context, String leftText, String rightText, String content, OnDialogButtonClickListener listener) {
        super(context);
        this.mContext = context;
        this.leftText = leftText;
        this.rightText = rightText;
        this.content = content;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_common, null);
        setContentView(mView);

        TextView mContent = (TextView) mView.findViewById(R.id.tv_dialog_content);
        LinearLayout mLeftBtnContainer = (LinearLayout) mView.findViewById(R.id.ll_dialog_left_btn_container);
        LinearLayout mRightBtnContainer = (LinearLayout) mView.findViewById(R.id.ll_dialog_right_btn_container);
        leftButton = (TextView) mView.findViewById(R.id.tv_dialog_left_btn);
        rightButton = (TextView) mView.findViewById(R.id.tv_dialog_right_btn);

        // Clicks are taken on the containers rather than the text views, so onClick switches on
        // the container ids.
        mLeftBtnContainer.setOnClickListener(this);
        mRightBtnContainer.setOnClickListener(this);

        mContent.setText(content);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // TextUtils.isEmpty treats null and "" alike, so either one hides that button; GONE also
        // frees its space in the layout.
        if (TextUtils.isEmpty(leftText))
            mLeftBtnContainer.setVisibility(View.GONE);
        else
            mLeftBtnContainer.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(rightText))
            mRightBtnContainer.setVisibility(View.GONE);
        else
            mRightBtnContainer.setVisibility(View.VISIBLE);
    }

    public void setButtonTextColors(Context context) {
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.color_62656C));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the VdsAgent instrumentation hook before the dialog handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_dialog_left_btn_container:
                // The listener runs before dismiss, so the dialog is still showing while the
                // callback runs.
                listener.onLeftButtonClick();
                dismiss();
                break;
            case R.id.ll_dialog_right_btn_container:
                listener.onRightButtonClick();
                dismiss();
                break;
            default:
                break;
        }
    }

}
