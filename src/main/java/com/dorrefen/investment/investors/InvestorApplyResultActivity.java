/*
 * Shows the outcome of an investor qualification application and offers the next step. onCreate
 * binds the views, then asks InitManager to refresh init info. Only on success does init() read
 * the application and asset-proof statuses from UserManager and choose the icon, title, reason
 * text and which buttons show. The apply button either leaves or re-enters the flow depending on
 * the label init() gave it, and the update button opens the certification info screen.
 * onBackPressed sends the user back to the nearest known caller screen found in
 * ActivityStackManager rather than simply finishing.
 */
package com.dorrefen.investment.investors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.enums.ApplyStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.InvestorLevel;
import com.dorrefen.investment.enums.ProofErrorType;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.product.ChooseProductTermActivity;
import com.dorrefen.investment.product.ProductDetailActivity;
import com.dorrefen.investment.recording.PlayerRecordingEntranceInvstorActivity;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.dorrefen.investment.utils.ActivityStackManager;
import com.dorrefen.investment.utils.PhoneUtils;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.Stack;

public class InvestorApplyResultActivity extends BaseActivity {

  /**
   * These fields are filled by ButterKnife.bind in onCreate through
   * InvestorApplyResultActivity_ViewBinding, and they stay null until then.
   */
  @BindView(R.id.apply_icon)
  ImageView applyIcon;
  @BindView(R.id.apply_title)
  TextView applyTitle;
  @BindView(R.id.apply_content)
  TextView applyContent;
  @BindView(R.id.apply_help)
  TextView applyHelp;
  @BindView(R.id.apply_date)
  TextView applyDate;
  @BindView(R.id.apply_button)
  TextView applyButton;
  @BindView(R.id.update_button)
  TextView updateButton;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_investor_apply_result);
    StatusBarUtils.setStatusBar(this);
    // Binding must come before loadInvestorStatus, because its success callback writes into the
    // bound fields.
    ButterKnife.bind(this);

    loadInvestorStatus();
  }

  private void loadInvestorStatus() {
    // lifecycleSubject comes from BaseActivity. The failure callback is empty, so on a failed
    // fetch the screen keeps its layout defaults.
    InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
      @Override
      public void onInitSuccess(Init init) {
        // The Init argument is not used; init() reads everything from UserManager instead.
        InvestorApplyResultActivity.this.init();
      }

      @Override
      public void onInitFailed(ErrorType errorType, String message) {
      }
    });
  }

  private void init() {
    // The branches below are tested in order and the first match wins.
    String applyInvestorStatus = UserManager.getUser().getUserInvestorInfo().getApplyInvestorStatus();
    String proofAssetsAuditStatus = UserManager.getUser().getUserInvestorInfo().getProofAssetsAuditStatus();
    applyHelp.setText(Html.fromHtml("如有疑问，<u>点我联系您的专属理财师</u>"));
    applyHelp.setVisibility(View.VISIBLE);
    // An application in progress or a proof status of "10" shows the pending state even when the
    // other status would signal failure. The single button gets the invesrot_understand label,
    // which onApplyClick treats as a plain back action.
    if (applyInvestorStatus.equals(ApplyStatus.APPLYING.getType()) || "10".equals(proofAssetsAuditStatus)) {
      applyIcon.setImageResource(R.drawable.icon_applying);
      applyTitle.setText(R.string.investor_applying);
      applyContent.setText(R.string.investor_applying_content);
      applyDate.setVisibility(View.GONE);
      applyButton.setVisibility(View.VISIBLE);
      applyButton.setText(R.string.invesrot_understand);
    } else if (UserManager.getUser().getInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode()
      && applyInvestorStatus.equals(ApplyStatus.APPLY_FAILURE.getType()) && "30".equals(proofAssetsAuditStatus)) {//普通投资者：申请与资产证明审核均失败

      // For example, an ordinary investor with application failure and proof status "30" lands
      // here with both buttons. The same statuses for any other investor level fall through to the
      // next branch, which shows only the proof reason.
      applyIcon.setImageResource(R.drawable.icon_apply_failure);
      applyTitle.setText(R.string.investor_apply_failure);
      applyContent.setText("失败原因：" + UserManager.getUser().getUserInvestorInfo().getApplyInvestorRefuseReason()
              + "\n" + UserManager.getUser().getUserInvestorInfo().getProofAssetsRefuseReason());
      applyDate.setVisibility(View.GONE);
      applyButton.setVisibility(View.VISIBLE);
      updateButton.setVisibility(View.VISIBLE);
      // This literal label differs from invesrot_understand, so tapping the button takes the
      // navigation path in onApplyClick, not back.
      applyButton.setText("继续普转专操作");
      updateButton.setText("更新资产证明操作");

    } else if ("30".equals(proofAssetsAuditStatus)) {
      // This branch is reached for proof status "30" whenever the earlier branches did not match.
      // Here only the update button is made visible, and it opens
      // InvestorCertificationInfoActivity.
      applyIcon.setImageResource(R.drawable.icon_apply_failure);
      applyTitle.setText(R.string.investor_apply_failure);

      // When no proof refuse reason is stored, the generic failure text is shown instead.
      if (UserManager.getUser().getUserInvestorInfo().getProofAssetsRefuseReason() != null) {
        applyContent.setText("失败原因：" + UserManager.getUser().getUserInvestorInfo().getProofAssetsRefuseReason());
      } else {
        applyContent.setText(getString(R.string.investor_apply_failure_content));
      }
      applyDate.setVisibility(View.GONE);
      updateButton.setVisibility(View.VISIBLE);
      updateButton.setText(R.string.invesrot_retry);
    } else if (applyInvestorStatus.equals(ApplyStatus.APPLY_FAILURE.getType())) {
      // An application failure with any proof status other than "10" or "30" ends here.
      applyIcon.setImageResource(R.drawable.icon_apply_failure);
      applyTitle.setText(R.string.investor_apply_failure);
      if (UserManager.getUser().getUserInvestorInfo().getApplyInvestorRefuseReason() != null) {
        applyContent.setText("失败原因：" + UserManager.getUser().getUserInvestorInfo().getApplyInvestorRefuseReason());
      } else {
        applyContent.setText(getString(R.string.investor_apply_failure_content));
      }
      applyDate.setVisibility(View.GONE);
      // Users at either professional level get no retry button; everyone else can retry through
      // onApplyClick.
      if (UserManager.getUser().getInvestorType() == InvestorLevel.PROFESSIONAL_INVESTOR.getCode()
        || UserManager.getUser().getInvestorType() == InvestorLevel.PROFESSIONAL_INVESTOR_ONE.getCode()) {
        applyButton.setVisibility(View.GONE);
      } else {
        applyButton.setVisibility(View.VISIBLE);
      }
      applyButton.setText(R.string.invesrot_retry);
    }
  }

  @Override
  protected void initViews() {
    // Restyles BaseActivity's toolbar. No title is set anywhere, because setPageTitle below is
    // overridden to do nothing.
    divider.setVisibility(View.GONE);
    toolbar.setNavigationIcon(R.drawable.ic_back_white);
    toolbar.setBackgroundResource(R.drawable.bg_button);
  }

  @Override
  protected void setPageTitle(String pageTitle) {
  }

  @OnClick(R.id.apply_help)
  public void applyHelp(View view) {

    // Dials the planner number stored on the current user.
    PhoneUtils.callPhone(this, UserManager.getUser().getPlannerPhone());
  }

  @OnClick(R.id.apply_button)
  public void onApplyClick(View view) {
    // The action is chosen by the button's current label, so it depends on the exact text init()
    // wrote. Only the invesrot_understand label means go back.
    if (((Button) view).getText().equals(getString(R.string.invesrot_understand))) {
      onBackPressed();
    } else {
      // An investor type of 0 goes to InvestorCertificationChooseActivity; any other type resumes
      // according to the stored refuse status.
      if (UserManager.getUser().getInvestorType() != 0) {
        int applyInvestorRefuseStatus = UserManager.getUser().getUserInvestorInfo().getApplyInvestorRefuseStatus();
        // These extra values match what InvestorCertificationChooseActivity sends to
        // InvestorUploadProofActivity. An applied type equal to the ordinary code gives
        // "ordinary_type"; anything else gives "professional_type".
        String investorType = "";
        if (UserManager.getUser().getUserInvestorInfo().getApplyInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode()) {
          investorType = "ordinary_type";
        } else {
          investorType = "professional_type";
        }
        // A proof-type refusal reopens the upload screen; any other refusal goes to the recording
        // entrance screen.
        if (applyInvestorRefuseStatus == ProofErrorType.PROOF_ERROR.getValue()) {
          Intent intent = new Intent(this, InvestorUploadProofActivity.class);
          intent.putExtra("investor_type", investorType);
          startActivity(intent);
        } else {
          startActivity(new Intent(this, PlayerRecordingEntranceInvstorActivity.class));
        }
      } else {
        startActivity(new Intent(this, InvestorCertificationChooseActivity.class));
      }
    }
  }

  @OnClick(R.id.update_button)
  public void onUpdateClick(View view) {
    startActivity(new Intent(this, InvestorCertificationInfoActivity.class));
  }

  @Override
  public void onBackPressed() {
    // The scan works on a copy, so removing entries while scanning leaves ActivityStackManager's
    // own collection untouched.
    Stack temp = new Stack();
    temp.addAll(ActivityStackManager.getInstance().getActivities());
    while (!temp.empty()) {
      // The scan runs from the last element toward the first. Example: with [ProfileActivity,
      // ProductDetailActivity, X], where X matches no case, X is removed, ProductDetailActivity is
      // reopened and ProfileActivity is never reached.
      Activity activity = (Activity) temp.lastElement();
      String className = activity.getClass().getCanonicalName();
      if (className.equals(ProfileActivity.class.getCanonicalName())) {
        // No intent flags are added for this screen or the next one, unlike the three cases below.
        startActivity(new Intent(this, ProfileActivity.class));
        break;
      } else if (className.equals(AuthenticationCenterActivity.class.getCanonicalName())) {
        startActivity(new Intent(this, AuthenticationCenterActivity.class));
        break;
      } else if (className.equals(ProductDetailActivity.class.getCanonicalName())) {
        // CLEAR_TOP with SINGLE_TOP returns to an existing instance in the task and removes the
        // activities above it, instead of stacking a new copy.
        startActivity(new Intent(this, ProductDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        break;
      } else if (className.equals(TransactionDetailActivity.class.getCanonicalName())) {
        startActivity(new Intent(this, TransactionDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        break;
      } else if (className.equals(ChooseProductTermActivity.class.getCanonicalName())) {
        Intent intent = new Intent(this, ChooseProductTermActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        break;
      }
      // Super is called only when none of these screens is on the stack.
      temp.remove(activity);
    }
    // A break leaves the matched entry in the copy, which keeps this check false after a redirect.
    // In that case this screen is not finished by this method.
    if (temp.empty()) {
      super.onBackPressed();
    }
  }
}
