/*
 * Shows the user's bound planner, loaded from the server for the stored user id, with a call
 * button and a slide-up menu for filing a complaint. onCreate styles the toolbar, starts the load
 * and wires the menu actions. The load's success fills the views and the three cached fields that
 * the call button and the complaint action read later. The toolbar's right action toggles the
 * menu, and tapping the page or the menu's cancel entry closes it. While the menu is visible, the
 * call button does nothing.
 */
package com.dorrefen.investment.planner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.dorrefen.investment.R;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.planner.PlannerInfo;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.feedback.FeedbackActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.utils.PhoneUtils;

public class PlannerProfileActivity extends BaseActivity {
  @BindView(R.id.tv_name) TextView tvName;

  @BindView(R.id.tv_phone) TextView tvPhone;

  @BindView(R.id.tv_detail) TextView tvDetail;

  @BindView(R.id.tv_position) TextView tvPosition;

  @BindView(R.id.btn_submit) Button btnContact;

  @BindView(R.id.tv_complain) TextView tvComplain;

  @BindView(R.id.tv_cancel) TextView tvCancel;

  @BindView(R.id.ll_more) LinearLayout llMore;

  @BindView(R.id.ll_profile) LinearLayout llProfile;

  /**
   * These keep their initial values until loadPlannerInfo succeeds. A complaint started before
   * then uses those initial values, and no call is started before then.
   */
  private String plannerId = "";
  private String plannerName = "";
  private String plannerPhone = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_planner_profile);
    ButterKnife.bind(this);
    StatusBarUtils.setStatusBar(this);
    // initViews is called directly here, before the load starts, so the toolbar is styled before
    // any result arrives.
    initViews();
    loadPlannerInfo();
    setupActions();

    llProfile.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Taps on the page only close the menu; they never open it.
        if (llMore.getVisibility() == View.VISIBLE) {
          hideMoreMenu();
        }
      }
    });

    btnContact.setText(R.string.planner_contact);
    btnContact.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Ignored while the menu is open, and also before a successful load, because plannerPhone
        // is still empty then.
        if (llMore.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(plannerPhone)) {
          PhoneUtils.callPhone(PlannerProfileActivity.this, plannerPhone);
        }
      }
    });
  }

  /**
   * Left empty, so any call that sets a page title leaves this screen unchanged; the toolbar title
   * comes from initViews.
   */
  @Override
  protected void setPageTitle(String title) {

  }

  private void loadPlannerInfo() {
    // Falls back to an empty id when none is stored, and the request is still sent.
    String userId = Hawk.get("userId", "");
    Observable<PlannerInfo> apiCall = ApiClient.getApiService().getUserPlanner(userId);
    RequestManager.getInstance().execute(apiCall, new ApiSubscriber<PlannerInfo>(PlannerProfileActivity.this) {
      @Override
      protected void onSuccess(PlannerInfo planner) {
        Logger.d("Get PlannerInfo Successful!");

        tvName.setText(planner.getName());
        tvPhone.setText(planner.getPhonePlain());

        // The branch and position views are only ever shown here, never hidden, so with empty
        // values they keep whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(planner.getBranchInfo())) {
          tvDetail.setVisibility(View.VISIBLE);
          tvDetail.setText(planner.getBranchInfo());
        }

        if (!TextUtils.isEmpty(planner.getPosition())) {
          tvPosition.setVisibility(View.VISIBLE);
          tvPosition.setText(planner.getPosition());
        }

        // Cached only after the views are filled, for the call button and the complaint action to
        // read.
        plannerId = String.valueOf(planner.getPlannerId());
        plannerName = planner.getName();
        plannerPhone = planner.getPhonePlain();
      }

      @Override
      protected void onFailure(ErrorType e, String code, String message) {
        Logger.e(message);
        showError(getApplicationContext(), e, message, false, null);
      }
    }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
  }

  @Override
  protected void initViews() {
    divider.setVisibility(View.GONE);
    toolbar.setNavigationIcon(R.drawable.ic_back_white);
    toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(),
            android.R.color.white));
    toolbarTitle.setText(getString(R.string.planner_profile));
    toolbar.setBackgroundResource(R.drawable.bg_button);
    // The right action has an icon and no text, and it toggles the menu according to the menu's
    // current visibility.
    setRightActionWithIcon("", R.drawable.ic_more_white, new RightClickListener() {
      @Override
      public void onClick() {
        if (llMore.getVisibility() == View.VISIBLE) {
          hideMoreMenu();
        } else {
          showMoreMenu();
        }
      }
    });
  }

  private void setupActions() {
    tvComplain.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The menu is closed before the feedback screen starts. The extras carry the cached id and
        // name, but not the phone.
        hideMoreMenu();
        Intent intent = new Intent(PlannerProfileActivity.this, FeedbackActivity.class);
        intent.putExtra("title", getString(R.string.planner_complain));
        intent.putExtra("plannerId", plannerId);
        intent.putExtra("plannerName", plannerName);
        startActivity(intent);
      }
    });

    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        hideMoreMenu();
      }
    });
  }

  private void showMoreMenu() {
    Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
    llMore.startAnimation(slideIn);
    llMore.setVisibility(View.VISIBLE);
  }

  private void hideMoreMenu() {
    Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
    llMore.startAnimation(slideOut);
    llMore.setVisibility(View.GONE);
  }
}
