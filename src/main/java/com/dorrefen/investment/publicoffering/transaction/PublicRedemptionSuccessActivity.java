/*
 * Shows the success screen for a redemption using four string intent extras: fund name, fund code,
 * redeemed share amount and payout account. onCreate reads them after binding the views, then
 * initView writes them into the text views, adding fixed Chinese labels around the amount and the
 * account. The left button opens PublicHomeActivity and the right one PublicOfferingAssetActivity.
 * Both then finish this screen, so pressing back from the new screen does not return here.
 * ButterKnife.bind needs the layout to be set first.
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

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.publicoffering.asset.PublicOfferingAssetActivity;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.utils.NumberFormatUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

public class PublicRedemptionSuccessActivity extends BaseActivity {
	@BindView(R.id.tv_result)
	TextView tvResult;
	@BindView(R.id.tv_fund_name)
	TextView tvFundName;
	@BindView(R.id.tv_fund_code)
	TextView tvFundCode;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_account)
	TextView tvAccount;
	@BindView(R.id.btn_left)
	Button btnLeft;
	@BindView(R.id.btn_right)
	Button btnRight;
	private String fundName, fundCode, money, account;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_result_success);
		ButterKnife.bind( this);
		StatusBarUtils.setTransparent(this);
		fundName = getIntent().getStringExtra("fundName");
		fundCode = getIntent().getStringExtra("fundCode");
		// The amount stays a String and goes to NumberFormatUtils.formatThousands unparsed, so
		// whatever that helper accepts decides how it is displayed.
		money = getIntent().getStringExtra("money");
		account = getIntent().getStringExtra("account");
		initView();
	}
	
	private void initView() {
		tvResult.setText(R.string.redemption_result_success);
		btnLeft.setText(R.string.redemption_result_view_other);
		btnRight.setText(R.string.redemption_result_view_account);
		// A missing extra gives null, which TextView.setText shows as empty text.
		tvFundName.setText(fundName);
		tvFundCode.setText(fundCode);
		// The grouped amount sits between a label prefix and a unit suffix.
		tvMoney.setText("赎回份额："+ NumberFormatUtils.formatThousands(money)+"份");
		// A missing account extra shows the label followed by "null", since string concatenation
		// turns null into that word.
		tvAccount.setText("回款账户："+account);
	}
	
	@OnClick(R.id.btn_left)
	public void onLeftClick() {
		Intent intent = new Intent(PublicRedemptionSuccessActivity.this, PublicHomeActivity.class);
		startActivity(intent);
		// finish() runs after startActivity, so this result screen is removed once the next screen
		// has been requested.
		finish();
	}
	
	@OnClick(R.id.btn_right)
	public void onRightClick() {
		Intent intent = new Intent(PublicRedemptionSuccessActivity.this, PublicOfferingAssetActivity.class);
		startActivity(intent);
		finish();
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
