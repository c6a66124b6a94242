/*
 * Chains the server checks that come before a reservation and sends the user to whichever screen
 * each outcome calls for. startReservation is the entry point and runs these steps in order:
 * checkReservation asks whether the product term can be reserved; for a qualified investor,
 * checkRisk checks the risk assessment; CrsHelper checks CRS status; then checkBasicInfo and
 * openReservationPage choose between a missing-info prompt, an experience-choice screen and
 * ReservationActivity. checkReservation, checkRisk, submitReservation and checkFirstReservation
 * each send one request through RequestManager, bound to the activity's lifecycleSubject, and
 * report a pass through a callback interface. Failures are branched on the response code inside
 * the subscriber, mostly by showing dialogs. User state is read from UserManager.getUser() at the
 * moment each step runs.
 */
package com.dorrefen.investment.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.auth.BasicInfoRegisterActivity;
import com.dorrefen.investment.auth.ChooseInvestorExpActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.investor.UserInvestorInfo;
import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.bean.reservation.CheckReservation;
import com.dorrefen.investment.bean.reservation.CheckRisk;
import com.dorrefen.investment.bean.reservation.SendReservation;
import com.dorrefen.investment.enums.ApplyStatus;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.InvestorLevel;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.helper.CrsHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.investors.InvestorApplyResultActivity;
import com.dorrefen.investment.investors.InvestorCertificationInfoActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.recording.PlayerRecordingEntranceInvstorActivity;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.PhoneUtils;

/**
 * 预约相关流程工具类
 */


public class ReservationFlow {

  /**
   * 预约校验，校验通过时回调 reservationPass
   *
   * @param skipOrderPage    ：TA208 时是否不打开交易详情页而直接回调
   */
  public static void checkReservation(final BaseActivity activity, final long productId,
      final long projectId, final long termId, final boolean skipOrderPage,
      final CheckPassCallback reservationPass) {
    // The request body carries only productId and termId. projectId is used only to open the
    // transaction detail page when the response code is TA208.
    Observable<HttpResult<String>> mcheckReservation =
        ApiClient.getApiService().checkAppoint(new CheckReservation(productId, termId));

    // The trailing RequestManager arguments are the same for the checks and the submit in this
    // class. checkFirstReservation is the exception: it passes false as the first flag.
    RequestManager.getInstance()
        .execute(mcheckReservation, new ApiSubscriber(activity) {

          @Override protected void onSuccess(Object data) {
            // The server message is cast, but notifyPassed ignores it, because the pass callback
            // takes no arguments.
            String message = (String) data;
            notifyPassed(message);
          }

          protected void notifyPassed(String message) {
            if (reservationPass != null) {
              reservationPass.onPassed();
            }
          }

          @Override
          protected void onFailure(ErrorType errorType, String respCode, String errorMessage) {
            Logger.d("checkReservation errorMessage = " + errorMessage);
            // Failures branch on respCode. TA200 shows the buying-success dialog with the server
            // message. TA207, TA095 and TA096 show a one-button confirm dialog with it. TA208
            // either passes or opens the order tab. Any other code goes to the activity's generic
            // showError.
            if ("TA200".equals(respCode)) {
              DialogUtils.showBuyingSuccessDialog(activity, false,
                  errorMessage, null, null);
            } else if ("TA207".equals(respCode) || "TA095".equals(respCode)
                || "TA096".equals(respCode)) {
              DialogUtils.showConfirmDialog(activity, false, null,
                  errorMessage, activity.getString(R.string.understand),
                  null);
            } else if ("TA208".equals(respCode)) {
              // When skipOrderPage is true, TA208 counts as a pass, so startReservation continues
              // to the risk check. Otherwise the flow stops here and the transaction detail page
              // opens on its order tab.
              if (skipOrderPage) {
                if (reservationPass != null) {
                  reservationPass.onPassed();
                }
              } else {
                Intent intent = new Intent(activity, TransactionDetailActivity.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("termId", termId);
                intent.putExtra("tabIndex", "order");
                // Request code 10 is also used by openReservationPage. The caller's
                // onActivityResult therefore cannot tell these two screens apart by code alone.
                activity.startActivityForResult(intent, 10);
              }
            } else {
              activity.showError(activity, errorType, errorMessage, false, null);
            }
          }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  /**
   * 风险评估校验，校验通过时回调 riskCheckCallback
   */
  public static void checkRisk(final BaseActivity activity, final long productId,
      final RiskPassCallback riskCheckCallback) {
    Observable<HttpResult<String>> mcheckRisk =
        ApiClient.getApiService().checkRisk(new CheckRisk(productId));
    RequestManager.getInstance()
        .execute(mcheckRisk, new ApiSubscriber(activity) {

          @Override protected void onSuccess(Object data) {
            String message = (String) data;
            notifyPassed(message);
          }

          protected void notifyPassed(String message) {
            if (riskCheckCallback != null) {
              riskCheckCallback.onPassed();
            }
          }

          @Override
          protected void onFailure(ErrorType errorType, String respCode, String errorMessage) {
            Logger.d("checkRisk errorMessage = " + errorMessage);
            // TA091 offers the questionnaire. Choosing the cancel button finishes the calling
            // activity, which ends the purchase path there.
            if ("TA091".equals(respCode)) {
              DialogUtils.showConfirmCancelDialog(activity, true,
                  null, errorMessage,
                  activity.getString(R.string.go_questionnaire),
                  activity.getString(R.string.no_questionnaire_cancel),
                  new DialogUtils.ConfirmCancelListener() {
                    @Override public void onConfirm(Object data) {
                      activity.startActivity(
                          new Intent(activity, QuestionnaireIntroActivity.class));
                    }

                    @Override public void onCancel(Object data) {
                      activity.finish();
                    }
                  });
            } else if ("TA092".equals(respCode)) {
              // identifyType 1 gets the variant whose middle option is professional-investor
              // certification. Any other value gets a call-the-planner option instead. In both
              // variants, continue purchase calls onPassed, so startReservation proceeds to the
              // CRS check just as after a clean pass.
              if (UserManager.getUser().getIdentifyType() == 1) {
                DialogUtils.showTripleOptionDialog(activity, true,
                    activity.getString(R.string.risk_hint_title),
                    activity.getString(R.string.risk_hint_content2),
                    activity.getString(R.string.continue_purchase),
                    activity.getString(R.string.risk_hint_pro_investor),
                    activity.getString(R.string.risk_hint_questionnaire_again),
                    new DialogUtils.TripleOptionListener() {
                      @Override public void onFirstButton(Object data) {
                        // 继续购买
                        if (riskCheckCallback != null) {
                          riskCheckCallback.onPassed();
                        }
                      }

                      @Override public void onSecondButton(Object data) {
                        // 成为专业投资者
                        routeInvestorCertification(activity);
                      }

                      @Override public void onThirdButton(Object data) {
                        // 重新答题
                        activity.startActivity(
                            new Intent(activity, QuestionnaireIntroActivity.class));
                      }
                    });
              } else {
                DialogUtils.showTripleOptionDialog(activity, true,
                    activity.getString(R.string.risk_hint_title),
                    activity.getString(R.string.risk_hint_content2),
                    activity.getString(R.string.continue_purchase),
                    activity.getString(R.string.planner_contact),
                    activity.getString(R.string.risk_hint_questionnaire_again),
                    new DialogUtils.TripleOptionListener() {
                      @Override public void onFirstButton(Object data) {
                        // 继续购买
                        if (riskCheckCallback != null) {
                          riskCheckCallback.onPassed();
                        }
                      }

                      @Override public void onSecondButton(Object data) {
                        // 联系理财经理
                        PhoneUtils.callPhone(activity,
                            UserManager.getUser().getPlannerPhone());
                      }

                      @Override public void onThirdButton(Object data) {
                        // 重新答题
                        activity.startActivity(new Intent(activity, QuestionnaireIntroActivity.class));
                      }
                    });
              }
            } else if ("TA094".equals(respCode)) {
              // Unlike TA092, no button for TA094 calls riskCheckCallback, so the flow cannot get
              // past this code. Confirm opens the questionnaire. Cancel goes to certification or
              // dials the planner, again split on identifyType 1.
              if (UserManager.getUser().getIdentifyType() == 1) {
                DialogUtils.showConfirmCancelDialog(activity, true, true,
                    activity.getString(R.string.risk_hint_title),
                    activity.getString(R.string.risk_hint_content1),
                    activity.getString(R.string.risk_hint_questionnaire_again),
                    activity.getString(R.string.risk_hint_pro_investor),
                    new DialogUtils.ConfirmCancelListener() {
                      @Override public void onConfirm(Object data) {
                        activity.startActivity(new Intent(activity, QuestionnaireIntroActivity.class));
                      }

                      @Override public void onCancel(Object data) {
                        // 成为专业投资者
                        routeInvestorCertification(activity);
                      }
                    });
              } else {
                DialogUtils.showConfirmCancelDialog(activity, true, true,
                    activity.getString(R.string.risk_hint_title),
                    activity.getString(R.string.risk_hint_content1),
                    activity.getString(R.string.risk_hint_questionnaire_again),
                    activity.getString(R.string.planner_contact),
                    new DialogUtils.ConfirmCancelListener() {
                      @Override public void onConfirm(Object data) {
                        activity.startActivity(new Intent(activity, QuestionnaireIntroActivity.class));
                      }

                      @Override public void onCancel(Object data) {
                        PhoneUtils.callPhone(activity,
                            UserManager.getUser().getPlannerPhone());
                      }
                    });
              }
            } else {
              // Response codes other than TA091, TA092 and TA094 fall through to the activity's
              // generic error display.
              activity.showError(activity, errorType, errorMessage, false, null);
            }
          }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  /**
   * 专业投资者认证入口
   *
   * @param activity ：activity
   */
  public static void routeInvestorCertification(Activity activity) {
    // Picks the certification screen from the user's investor level, application status and
    // asset-proof expiry, tested in this order so that the first match wins. Example: an ordinary
    // investor whose application passed goes to the recording entrance even if the proof date has
    // expired. Any user whose application is still in progress goes to the application result
    // page.
    UserInvestorInfo userInvestorInfo = UserManager.getUser().getUserInvestorInfo();
    if (UserManager.getUser().getInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode() &&
        userInvestorInfo.getApplyInvestorStatus().equals(ApplyStatus.APPLY_PASS.getType())) {
      // 从普通升级到专业
      activity.startActivity(
          new Intent(activity, PlayerRecordingEntranceInvstorActivity.class));
    } else if (userInvestorInfo.getApplyInvestorStatus()
        .equals(ApplyStatus.APPLYING.getType())) {
      activity.startActivity(
          new Intent(activity, InvestorApplyResultActivity.class));
    } else if (DateUtils.isExpired(userInvestorInfo.getProofAssetsExpiryDate())) {
      activity.startActivity(new Intent(activity, InvestorCertificationInfoActivity.class));
    } else {
      activity.startActivity(
          new Intent(activity, InvestorApplyResultActivity.class));
    }
  }

  /**
   * 提交预约单
   */
  public static void submitReservation(final BaseActivity activity,
      SendReservation sendReservation, final SubmitCallback submitCallback) {
    // Unlike the checks, this method does not interpret failures. The callback gets errorType and
    // the message, and respCode is dropped.
    Observable<HttpResult<String>> mSubmitReservation =
        ApiClient.getApiService().appoint(sendReservation);

    RequestManager.getInstance().execute(mSubmitReservation, new ApiSubscriber(activity) {
      @Override protected void onSuccess(Object data) {
        notifySuccess((String) data);
      }

      protected void notifySuccess(String message) {
        if (submitCallback != null) {
          submitCallback.onSuccess(message);
        }
      }

      @Override protected void onFailure(ErrorType errorType, String respCode, String errorMessage) {
        if (submitCallback != null) {
          submitCallback.onError(errorType, errorMessage);
        }
      }
    }, true, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  /**
   * 预约下单流程
   */
  public static void startReservation(final BaseActivity activity,
      final ProductDetailResource productDetailResource, final long productId,
      final long projectId, final long termId, boolean skipOrderPage) {

    // skipOrderPage is consulted only inside checkReservation, for the TA208 case.
    checkReservation(activity, productId, projectId, termId, skipOrderPage, new CheckPassCallback() {
      @Override public void onPassed() {
        // Only qualified investors go on to the risk check. Others get a dialog whose button opens
        // the authentication center, and the flow ends there.
        if (UserManager.isQualifiedInvestor()) {
          // 校验是否已经过评估
          checkRisk(activity, productId, new RiskPassCallback() {
            @Override public void onPassed() {
              // CrsHelper decides whether a CRS prompt is needed. Confirm opens the CRS page and
              // ends this flow; cancel continues the flow only under the condition below.
              CrsHelper.checkCrsStatus(activity, new DialogUtils.ConfirmCancelListener() {
                @Override public void onConfirm(Object data) {
                  CrsHelper.openCrsPage(activity);
                }

                @Override public void onCancel(Object data) {
                  // A cancel that carries non-null data stops the flow here, without showing
                  // another screen.
                  if (data == null) {
                    // 没有返回数据时继续预约流程
                    checkBasicInfo(activity, productDetailResource, termId);
                  }
                }
              });
            }
          });
        } else {
          // 未认证，引导去认证中心
          DialogUtils.showBuyingSuccessDialog(activity, true,
              activity.getString(R.string.i_wanna_certificate_content),
              activity.getString(R.string.i_wanna_certificate_btn), new DialogUtils.ConfirmListener() {
                @Override public void onConfirm(Object data) {
                  activity.startActivity(new Intent(activity, AuthenticationCenterActivity.class));
                }
              });
        }
      }
    });
  }

  private static void checkBasicInfo(Activity activity, ProductDetailResource productDetailResource, long termId) {
    // A non-null basic info record lets the flow go straight to the reservation page. Otherwise a
    // dialog asks for the missing information, and its confirm button opens
    // BasicInfoRegisterActivity. Nothing here resumes the reservation afterwards.
    if (UserManager.getUser().getBasicInfo() != null) {
      openReservationPage(activity, productDetailResource, termId);
    } else {
      DialogUtils.showConfirmCancelDialog(activity,
          "",
          "根据监管规定，为避免影响产品交易，请先补充缺少的信息。",
          "去登记",
          "取消",
          new DialogUtils.ConfirmListener() {
            @Override public void onConfirm(Object data) {
              activity.startActivity(new Intent(activity, BasicInfoRegisterActivity.class));
            }
          });
    }
  }

  private static void openReservationPage(Activity activity,
      ProductDetailResource productDetailResource, long termId) {
    // The user is sent to ChooseInvestorExpActivity instead of the reservation form only when all
    // three conditions hold: sales organization "20", either professional investor level, and no
    // chosen professional option.
    if ("20".equals(productDetailResource.getSalesOrganization()) &&
        (UserManager.getUser().getInvestorType()
            == InvestorLevel.PROFESSIONAL_INVESTOR_ONE.getCode()
            || UserManager.getUser().getInvestorType()
            == InvestorLevel.PROFESSIONAL_INVESTOR.getCode())
        && UserManager.getUser().getProInvestorOption() == null) {
      activity.startActivity(
          new Intent(activity, ChooseInvestorExpActivity.class));
    } else {
      Intent intent =
          new Intent(activity, ReservationActivity.class);
      intent.putExtra("termId", termId);
      Bundle bundle = new Bundle();
      // The product detail travels as a Serializable extra under productDetail, so
      // ProductDetailResource must stay Serializable. termId is passed as a separate long extra.
      bundle.putSerializable("productDetail", productDetailResource);
      intent.putExtras(bundle);
      activity.startActivityForResult(intent, 10);
    }
  }

  /**
   * Asks whether this is the user's first reservation for the term and hands the Boolean to
   * bookCallback. On any failure, a one-button dialog shows the server message and the callback is
   * never called, so a caller waiting on onResult gets nothing.
   */
  public static void checkFirstReservation(final BaseActivity activity, long productId, long termId,
      final FirstBookCallback bookCallback) {
    final Observable<HttpResult<Boolean>> mcheckFirstReservation =
        ApiClient.getApiService().checkFirstBook(new CheckReservation(productId, termId));

    RequestManager.getInstance()
        .execute(mcheckFirstReservation, new ApiSubscriber(activity) {

      @Override protected void onSuccess(Object data) {
        // The boxed value is passed on unchanged, so null response data reaches onResult as null.
        Boolean isFirstBook = (Boolean) data;
        handleFirstBook(isFirstBook);
      }

      protected void handleFirstBook(Boolean isFirstBook) {
        if (bookCallback != null) {
          Log.e("checkFirstBook", "checkFirstBook isFirstReservation = " + isFirstBook);
          bookCallback.onResult(isFirstBook);
        }
      }

      @Override
      protected void onFailure(ErrorType errorType, String respCode, String errorMessage) {
        Logger.d("submitReservation errorMessage = " + errorMessage);
        DialogUtils.showConfirmDialog(activity, false, null, errorMessage,
            activity.getString(R.string.understand), null);
      }
    }, false, ProductListType.DEFAULT, ActivityState.DESTROY, activity.lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
  }

  /**
   * 返回是否首次预约
   */
  public interface FirstBookCallback {
    void onResult(Boolean isFirstBook);
  }

  /**
   * 提交结果回调
   */
  public interface SubmitCallback {
    void onError(ErrorType errorType, String errorMessage);

    void onSuccess(String message);
  }

  /**
   * 校验通过的回调
   */
  public interface CheckPassCallback {
    void onPassed();
  }

  /**
   * It has the same shape as CheckPassCallback but is a separate type, so a risk-check listener
   * cannot be passed where a reservation-check listener is expected.
   */
  public interface RiskPassCallback {
    void onPassed();
  }
}
