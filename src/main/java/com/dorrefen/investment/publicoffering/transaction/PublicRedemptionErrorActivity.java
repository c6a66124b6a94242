/*
 * Shows the failure screen for a redemption. onCreate takes the failure message from the
 * "errorMsg" intent extra, and initView fills the result text, the reason and the labels of the
 * two buttons. The left button starts PublicHomeActivity, and the right one goes back as the back
 * key would. ButterKnife.bind must come after setContentView, because it looks up views in that
 * layout, and before initView, which uses them.
 */
package com.dorrefen.investment.publicoffering.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicRedemptionErrorActivity extends BaseActivity {
	@BindView(R.id.tv_result)
	TextView tvResult;
	@BindView(R.id.tv_reason)
	TextView tvReason;
	@BindView(R.id.btn_left)
	Button btnLeft;
	@BindView(R.id.btn_right)
	Button btnRight;
	private String errorMsg;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription_error);
		ButterKnife.bind( this);
		StatusBarUtils.setTransparent(this);
		// If the extra is absent, errorMsg is null and the concatenation in initView shows the
		// label followed by "null".
		errorMsg = getIntent().getStringExtra("errorMsg");
		initView();
	}
	
	private void initView() {
		tvResult.setText(R.string.redemption_result_error);
		// The reason line is a fixed Chinese label followed by the raw message.
		tvReason.setText("失败原因："+errorMsg);
		btnLeft.setText(R.string.return_home);
		btnRight.setText(R.string.redemption_retry);
	}
	
	@OnClick({R.id.btn_left, R.id.btn_right})
	@Instrumented
	public void onClick(View view) {
		// VdsAgent is told of the tap before it is dispatched by view id.
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.btn_left:
				Intent intent = new Intent(PublicRedemptionErrorActivity.this, PublicHomeActivity.class);
				// Unlike the success screen, this path does not call finish(), so this activity is
				// not closed here.
				startActivity(intent);
				break;
			case R.id.btn_right:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	protected void setPageTitle(String title) {

	}

	@Override
	protected void initViews() {
		setToolbarTitle(getString(R.string.redemption_title));
		divider.setVisibility(View.GONE);
	}
}
