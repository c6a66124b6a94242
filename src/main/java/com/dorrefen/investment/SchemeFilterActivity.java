/*
 * Turns an incoming link into app navigation. onCreate accepts the app's own "jpym" scheme
 * directly, or web links on two hosts; a web link carrying a "/scheme" segment is rewritten into a
 * jpym path, and any other web link opens in WebPageActivity. routeScheme maps each path to a
 * screen, reading query parameters from the shared uri field. Some routes do more work first: a
 * network lookup, permission checks (routeCheckV2) or dialogs. Those dialogs go to whichever
 * activity CurrentActivityHolder reports, because this activity calls finish() as soon as
 * routeScheme returns.
 */
package com.dorrefen.investment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import rx.Observable;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.bank.AddNewBankAccountActivity;
import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.base.CurrentActivityHolder;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.product.FavorRisk;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.InvestorLevel;
import com.dorrefen.investment.enums.MemberLevel;
import com.dorrefen.investment.enums.MemberType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.contract.SignContractListActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.helpcenter.HelpCenterActivity;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.identifier.IdentifierCodeActivity;
import com.dorrefen.investment.investors.InvestorCertificationChooseActivity;
import com.dorrefen.investment.jpclub.ApplyMemberActivity1;
import com.dorrefen.investment.jpclub.JStoreAuthorzation;
import com.dorrefen.investment.jpclub.JpClubActivity;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.planner.PlannerBindingActivity;
import com.dorrefen.investment.product.PdfActivity;
import com.dorrefen.investment.product.ProductOpener;
import com.dorrefen.investment.product.SearchProductActivity;
import com.dorrefen.investment.publicoffering.asset.PublicOnRouteActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireResultActivity;
import com.dorrefen.investment.setting.ShareContactActivity;
import com.dorrefen.investment.transaction.AssetDetailActivity;
import com.dorrefen.investment.transaction.CanceledOrderActivity;
import com.dorrefen.investment.transaction.PrivateAssetActivity;
import com.dorrefen.investment.transaction.SurvivingReportActivity;
import com.dorrefen.investment.transaction.TransactionActivity;
import com.dorrefen.investment.utils.DialogUtils;

public class SchemeFilterActivity extends Activity {

    /**
     * Set in onCreate and read by routeScheme and its helpers for query parameters. For
     * "/#/scheme" links it is replaced by the rewritten jpym uri before routing.
     */
    private Uri uri;
    /**
     * Handed to RequestManager together with ActivityState.DESTROY when loadProductAndRoute runs
     * its request.
     */
    public final rx.subjects.BehaviorSubject<ActivityState> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            String host = uri.getHost();
            String path = uri.getPath();
            Logger.t("SchemeFilterActivity").d("url= " + url);
            Logger.t("SchemeFilterActivity").d("host= " + host);
            Logger.t("SchemeFilterActivity").d("path= " + path);

            if ("jpym".equals(uri.getScheme())) {
                routeScheme(path);
            } else if ((host.equals("portal.example") || host.equals("cdn.example"))
                    && (TextUtils.isEmpty(path) || !path.contains("download"))) {  // 携带download路径的链接不在此处理

                // Links whose path contains "download" fall through every branch and only reach
                // finish().
                int index;
                if (url.contains("/#/scheme")) {
                    index = url.indexOf("/#/scheme");
                    uri = Uri.parse("jpym://investor" + url.substring(index + 9));
                    routeScheme(uri.getPath());
                } else if (url.contains("/scheme")) {
                    index = url.indexOf("/scheme");
                    routeScheme(Uri.parse("jpym://investor" + url.substring(index + 7)).getPath());  // 7 是/scheme字符串的长度
                } else {  // 启活动WebPageActivity,打开H5网页
                    Intent intent = new Intent();
                    intent.setClass(this, WebPageActivity.class);
                    intent.putExtra("url", uri.toString());
                    // Pages whose path contains "enroll.htm" are marked with web_type "jevent" for
                    // WebPageActivity.
                    if (path.contains("enroll.htm")) {
                        intent.putExtra("web_type", "jevent");
                    }
                    startActivity(intent);
                }
            }
            // Runs for every non-null uri, including hosts that matched no branch, so this
            // activity never stays visible. Work started above, such as the product request or
            // dialogs, continues after this call.
            finish();
        }
    }

    /**
     * Asks the server for the project's risk level, then opens the product detail through
     * ProductOpener with that level. A failure is only logged, so the link then leads nowhere. The
     * call runs after onCreate has already called finish().
     */
    private void loadProductAndRoute(final long projectId) {
        Observable<HttpResult<FavorRisk>> apiCall = ApiClient.getApiService().getFavorRisk(projectId);
        RequestManager.getInstance().execute(apiCall, new ApiSubscriber<FavorRisk>(this) {
            @Override
            protected void onSuccess(FavorRisk result) {
                int riskLevel = result.getRiskLevel();
                ProductOpener.openProductDetail(SchemeFilterActivity.this, projectId, riskLevel);
            }

            @Override
            protected void onFailure(ErrorType errorType, String extra, String detail) {
                Logger.e(detail);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    private void routeScheme(String keyPath) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Paths not listed, and "/messages" or "/message", reach the empty default and start
        // nothing.
        switch (keyPath) {
            // MainActivity reads the "target" string from the bundle stored under "extra_bundle"
            // to pick its tab: home, info, projects, assets or publicRank in the cases below.
            case "/home": // 首页
                intent.setClass(SchemeFilterActivity.this, MainActivity.class);
                bundle.putString("target", "home");
                intent.putExtra("extra_bundle", bundle);
                startActivity(intent);
                break;
            case "/homeNews": // 首页-资讯
                intent.setClass(SchemeFilterActivity.this, MainActivity.class);
                bundle.putString("target", "info");
                intent.putExtra("extra_bundle", bundle);
                startActivity(intent);
                break;
            case "/projects": // 理财
                intent.setClass(SchemeFilterActivity.this, MainActivity.class);
                bundle.putString("target", "projects");
                intent.putExtra("extra_bundle", bundle);
                startActivity(intent);
                break;
            case "/project/detail": // 理财-标的详情
                String projectIdStr = uri.getQueryParameter("projectId");
                // A missing or empty projectId ends the route silently. A non-numeric one makes
                // Long.parseLong throw NumberFormatException.
                if (TextUtils.isEmpty(projectIdStr)) {
                    break;
                }
                long projectId = Long.parseLong(projectIdStr);
                loadProductAndRoute(projectId);
                break;
            case "/project/search": // 理财-搜索
                // A missing query passes null into the bundle.
                String queryParameterSearch = uri.getQueryParameter("query");
                intent.setClass(SchemeFilterActivity.this, SearchProductActivity.class);
                bundle.putString("query", queryParameterSearch);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "/trade": // 交易_我的基金
                intent.setClass(SchemeFilterActivity.this, TransactionActivity.class);
                startActivity(intent);
                break;
            case "/order": // 交易-订单详情
                String orderId = uri.getQueryParameter("orderId");
                // As with projectId, an empty orderId is ignored and a non-numeric one throws from
                // Long.parseLong.
                if (TextUtils.isEmpty(orderId)) {
                    break;
                }
                intent.setClass(SchemeFilterActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", Long.parseLong(orderId));
                startActivity(intent);
                break;
            case "/assets": // 交易-资产页面
                String moneyMarketFunds = uri.getQueryParameter("typeName");
                intent.setClass(SchemeFilterActivity.this, PrivateAssetActivity.class);
                intent.putExtra("currency_type_name", moneyMarketFunds);
                startActivity(intent);
                break;
            case "/asset/detail": // 我的-私募基金详情
                String gId = uri.getQueryParameter("groupId");
                intent.setClass(SchemeFilterActivity.this, AssetDetailActivity.class);
                intent.putExtra("groupId", gId);
                startActivity(intent);
                break;
            case "/mine": // 我的
                intent.setClass(SchemeFilterActivity.this, MainActivity.class);
                bundle.putString("target", "assets");
                intent.putExtra("extra_bundle", bundle);
                startActivity(intent);
                break;
            case "/contracts": // 详情页-合同页
                String name = uri.getQueryParameter("name");
                // Both ids must be present before either is parsed. The contract list is always
                // opened in the signed state.
                if (TextUtils.isEmpty(uri.getQueryParameter("contractId"))
                        || TextUtils.isEmpty(uri.getQueryParameter("projectId"))) {
                    break;
                }
                long contractId = Long.parseLong(uri.getQueryParameter("contractId"));
                long projectId1 = Long.parseLong(uri.getQueryParameter("projectId"));
                intent.setClass(SchemeFilterActivity.this, SignContractListActivity.class);
                bundle.putString("name", name);
                bundle.putLong("contractId", contractId);
                bundle.putBoolean("isSigned", true);
                bundle.putLong("projectId", projectId1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "/bankcards": // 我的-预留银行卡
                intent.setClass(this, MyBankCardActivity.class);
                startActivity(intent);
                break;
            case "/bankcard/new": // 我的-添加银行卡
                intent.setClass(this, AddNewBankAccountActivity.class);
                startActivity(intent);
                break;
            case "/planner": // 我的-理财师
                intent.setClass(SchemeFilterActivity.this, PlannerBindingActivity.class);
                startActivity(intent);
                break;
            case "/riskAssess": // 我的-风险评估
                intent.setClass(SchemeFilterActivity.this, QuestionnaireResultActivity.class);
                startActivity(intent);
                break;
            case "/identifierCode": // 我的-推荐码
                intent.setClass(SchemeFilterActivity.this, IdentifierCodeActivity.class);
                startActivity(intent);
                break;
            case "/profile": // 我的-个人资料
                intent.setClass(SchemeFilterActivity.this, ProfileActivity.class);
                startActivity(intent);
                break;
            case "/help": // 我的-帮助中心
                intent.setClass(SchemeFilterActivity.this, HelpCenterActivity.class);
                startActivity(intent);
                break;
            case "/news": // 资讯
                String newsUrl = uri.getQueryParameter("url");
                intent.setClass(SchemeFilterActivity.this, WebPageActivity.class);
                intent.putExtra("url", newsUrl);
                startActivity(intent);
                break;
            case "/pdf": // pdf文件
                String pdfUrl = uri.getQueryParameter("path");
                String title = uri.getQueryParameter("name");
                intent.setClass(SchemeFilterActivity.this, PdfActivity.class);
                intent.putExtra("url", pdfUrl);
                // The title extra is only added when the link has a name, so PdfActivity sees no
                // title key otherwise.
                if (title != null) {
                    intent.putExtra("title", title);
                }
                startActivity(intent);
                break;
            case "/publicRank": // 发现-公募基金
                String type = uri.getQueryParameter("fundType");
                intent.setClass(SchemeFilterActivity.this, MainActivity.class);
                bundle.putString("target", "publicRank");
                intent.putExtra("extra_bundle", bundle);
                startActivity(intent);
                break;
            case "/publicProductDetail": // 基金详情页
                String fundcode = uri.getQueryParameter("fundcode");
                intent.setClass(SchemeFilterActivity.this, PublicProductDetailActivity.class);
                intent.putExtra("fundCode", fundcode);
                startActivity(intent);
                break;
            case "/event/detail":
                String eventUrl = uri.getQueryParameter("url");
                String eventId = uri.getQueryParameter("eventId");
                Logger.d("eventUrl = " + eventUrl);
                intent.setClass(SchemeFilterActivity.this, WebPageActivity.class);
                intent.putExtra("url", eventUrl);
                intent.putExtra("eventId", eventId);
                intent.putExtra("title", getString(R.string.event_detail));
                startActivity(intent);
                break;
            case "/checkV2":
                routeCheckV2(intent, uri);
                break;
            case "/check":
                // A fully authorized user goes straight to the page. Otherwise a dialog shows the
                // certification, risk assessment and planner binding states, and confirming opens
                // AuthenticationCenterActivity.
                if (UserManager.isFullyAuthorized()) {
                    String url = uri.getQueryParameter("url");
                    intent.setClass(this, WebPageActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    DialogUtils.showCheckDialog(CurrentActivityHolder.getInstance().getCurrentActivity(),
                            UserManager.isCertificationPassed(), UserManager.isRiskAssessed(), UserManager.isPlannerBound(),
                            new DialogUtils.ConfirmListener() {
                                @Override
                                public void onConfirm(Object result) {
                                    startActivity(new Intent(SchemeFilterActivity.this, AuthenticationCenterActivity.class));
                                }
                            });
                }
                break;

            case "/openNewPage": // 新标签页
                String newPageUrl = uri.getQueryParameter("url");
                String webTitle = uri.getQueryParameter("title");
                intent.setClass(SchemeFilterActivity.this, WebPageActivity.class);
                intent.putExtra("url", newPageUrl);
                intent.putExtra("title", webTitle);
                startActivity(intent);
                break;
            case "/parkerApply": // 用户申请jpClub
                intent.setClass(SchemeFilterActivity.this, JpClubActivity.class);
                int memberApplyType = UserManager.getUser().getMemberApplyType();
                // Only memberApplyType 2 counts as refused. Every other value opens JpClubActivity
                // with isRefused false.
                boolean isRefused = memberApplyType == 2;
                intent.putExtra("isRefused", isRefused);
                startActivity(intent);
                break;
            case "/jClubApply": // 用户申请jpClub 轻蓝 深蓝
                String flag = uri.getQueryParameter("type");
                // type "1" selects LIGHT_BLUE and "2" selects DARK_BLUE. Any other or missing type
                // passes an empty member_type.
                String memberType = "";
                if ("1".equals(flag)) { // 轻蓝
                    memberType = MemberLevel.LIGHT_BLUE.getType();
                } else if ("2".equals(flag)) { // 深蓝
                    memberType = MemberLevel.DARK_BLUE.getType();
                }
                intent.setClass(SchemeFilterActivity.this, ApplyMemberActivity1.class);
                intent.putExtra("member_type", memberType);
                startActivity(intent);
                break;
            case "/jClubMallAuth": // JClub商城授权页
                intent.setClass(SchemeFilterActivity.this, JStoreAuthorzation.class);
                startActivity(intent);
                break;
            case "/newInvestPro": // 普通用户转为专业投资者用户
                intent.setClass(SchemeFilterActivity.this, InvestorCertificationChooseActivity.class);
                startActivity(intent);
                break;
            case "/SurvivingReport":
                SurvivingReportActivity.start(this);
                break;
            case "/shareContact":
                String content = uri.getQueryParameter("content");
                intent.setClass(SchemeFilterActivity.this, ShareContactActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
                break;
            case "/reservationToOrderDetail":
                String orderid = uri.getQueryParameter("orderId");
                if (TextUtils.isEmpty(orderid)) {
                    break;
                }
                // Three activities are started in order: the jpym mine link, which routeScheme
                // maps to MainActivity's assets tab when it is handled here, then
                // TransactionActivity, then the order detail. Back navigation from the order
                // therefore returns through the transaction screen. The orderId is checked before
                // any of them start.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("jpym://investor/mine")));
                startActivity(new Intent(this, TransactionActivity.class));
                intent.setClass(SchemeFilterActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", Long.parseLong(orderid));
                startActivity(intent);
                break;
            case "/showCancelOrders":
                // Same stacking as above, ending on the cancelled orders list instead of an order
                // detail.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("jpym://investor/mine")));
                startActivity(new Intent(this, TransactionActivity.class));
                startActivity(new Intent(this, CanceledOrderActivity.class));
                break;
            case "/showPrompt":
                String messageString = uri.getQueryParameter("message");
                Toast message = Toast.makeText(this, messageString, Toast.LENGTH_SHORT);
                message.show();
                // The shown toast is also handed to VdsAgent.
                VdsAgent.showToast(message);
                break;
            case "/gongmu/tradeOnRoute":
                startActivity(new Intent(this, PublicOnRouteActivity.class));
                break;
            case "/messages": // 我的-消息
            case "/message":
            default:
                break;
        }
    }

    /**
     * Checks the link's requirements in a fixed order and opens its url only if all pass.
     * Boolean.valueOf gives false for a missing flag, so absent isIdentified, isPlanner or
     * isProInvestor flags impose nothing. A missing riskLevel or jpClubLevel aborts the route, and
     * a non-numeric one throws from Integer.valueOf.
     */
    private void routeCheckV2(Intent intent, Uri uri) {
        String url = uri.getQueryParameter("url");
        boolean identify = Boolean.valueOf(uri.getQueryParameter("isIdentified"));
        boolean planner = Boolean.valueOf(uri.getQueryParameter("isPlanner"));
        boolean profInvestor = Boolean.valueOf(uri.getQueryParameter("isProInvestor"));
        String riskLevelStr = uri.getQueryParameter("riskLevel");
        String jpLevelStr = uri.getQueryParameter("jpClubLevel");
        if (TextUtils.isEmpty(riskLevelStr) || TextUtils.isEmpty(jpLevelStr)) {
            return;
        }
        int riskLevel = Integer.valueOf(riskLevelStr);
        int jpLevel = Integer.valueOf(jpLevelStr);
        // First check: any requested status (certification, planner binding, qualified investor)
        // the user lacks leads only to the authentication dialog. The later checks are skipped.
        if ((identify && !UserManager.isCertificationPassed())
                || (planner && !UserManager.isPlannerBound())
                || (profInvestor && !UserManager.isQualifiedInvestor())) {
            startAuthenticationCenter();
        } else if (jpLevel > UserManager.getUser().getCurrentLevelVal()) {
            showJpClubLevelDialog(jpLevel);
        } else if (UserManager.isRiskAssessed() && riskLevel > UserManager.getUser().getQuestionnaire().getRiskEvaluationLevel()
                // 专业投资者不受风险等级限制
                && UserManager.getUser().getInvestorType() != InvestorLevel.PROFESSIONAL_INVESTOR_ONE.getCode()
                && UserManager.getUser().getInvestorType() != InvestorLevel.PROFESSIONAL_INVESTOR.getCode()) {
            // The stored "riskLevelMismatching" setting decides the outcome. "bouncedPrompt"
            // offers the questionnaire or continuing anyway, "banningBrowsing" offers only the
            // questionnaire, and any other value shows nothing.
            String config = Hawk.get("riskLevelMismatching");
            if (config.equals("bouncedPrompt")) {
                showRiskBouncedDialog(intent, url);
            }
            if (config.equals("banningBrowsing")) {
                startRiskQuestionnaire();
            }
        } else {
            // Every check passed, so the page opens directly.
            intent.setClass(this, WebPageActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * The dialog reports four states, adding qualified investor status to the three used by
     * "/check". Confirming opens AuthenticationCenterActivity.
     */
    private void startAuthenticationCenter() {
        DialogUtils.showCheckDialogWithInvestor(CurrentActivityHolder.getInstance().getCurrentActivity(),
                UserManager.isCertificationPassed(), UserManager.isRiskAssessed(), UserManager.isPlannerBound(), UserManager.isQualifiedInvestor(),
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object result) {
                        startActivity(new Intent(SchemeFilterActivity.this, AuthenticationCenterActivity.class));
                    }
                });
    }

    /**
     * Only confirm has an action, leading to the questionnaire. Cancelling leaves the user without
     * the page.
     */
    private void startRiskQuestionnaire() {
        DialogUtils.showConfirmCancelDialog(CurrentActivityHolder.getInstance().getCurrentActivity(),
                getString(R.string.schema_dialog_risk_title),
                getString(R.string.schema_dialog_risk_content), getString(R.string.questionnaire_again), getString(R.string.cancel), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm(Object result) {
                        startActivity(new Intent(SchemeFilterActivity.this, QuestionnaireIntroActivity.class));
                    }
                });
    }

    /**
     * Confirm leads to the questionnaire. The second button, onCancel2, opens the page anyway,
     * using the intent created in routeScheme.
     */
    private void showRiskBouncedDialog(final Intent intent, final String url) {
        DialogUtils.showConfirmCancelDialog(CurrentActivityHolder.getInstance().getCurrentActivity(),
                getString(R.string.schema_dialog_risk_title),
                getString(R.string.schema_dialog_risk_content),
                getString(R.string.questionnaire_again),
                getString(R.string.questionnaire_banning_browsing),
                new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object result) {
                        startActivity(new Intent(SchemeFilterActivity.this, QuestionnaireIntroActivity.class));
                    }

                    @Override
                    public void onCancel2(Object result) {
                        intent.setClass(SchemeFilterActivity.this, WebPageActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Looks up the MemberType whose value equals the required level and names it in the message.
     * If no type matches, the dialog shows an empty message. The dialog has one button and no
     * listener, so it only informs.
     */
    private void showJpClubLevelDialog(int jpClubLevel) {
        String content = "";
        for (MemberType memberType : MemberType.values()) {
            if (memberType.getValue() == jpClubLevel) {
                content = String.format(getString(R.string.schema_dialog_jpclub_content), memberType.toString());
                break;
            }
        }
        DialogUtils.showConfirmDialog(CurrentActivityHolder.getInstance().getCurrentActivity(),
                false, null, content,
                getString(R.string.understand), null);
    }

}
