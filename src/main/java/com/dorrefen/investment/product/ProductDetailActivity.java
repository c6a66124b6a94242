/*
 * Shows one investment product's detail page in an embedded web view, with a native bottom bar for
 * favorite, customer service, interest and purchase actions. onCreate reads the projectId extra
 * and calls loadFavorAndRisk. Only when that request succeeds does loadWebPage create the AgentWeb
 * view, so a failed request leaves no web page until a retry succeeds. The page reports back
 * through JsBridge actions: action 1 carries the product JSON, which setupProductDetail parses
 * into productDetail and the term fields before updateActionButtons shows the bar. goToPurchase
 * reads that shared state, so it relies on action 1 having arrived first.
 */
package com.dorrefen.investment.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.just.library.AgentWeb;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.favor.AddFavor;
import com.dorrefen.investment.bean.img_product_detail.ImagePreview;
import com.dorrefen.investment.bean.product.FavorRisk;
import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.h5.CustomerServiceActivity;
import com.dorrefen.investment.h5.JsBridge;
import com.dorrefen.investment.h5.OfflineWebViewClient;
import com.dorrefen.investment.h5.ProgressWebChromeClient;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.dorrefen.investment.reservation.ReservationFlow;
import com.dorrefen.investment.utils.AnalyticsUtils;
import com.dorrefen.investment.utils.ClickThrottle;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlidePreviewLoader;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity {

   @BindView(R.id.ll_web_container)
   LinearLayout llWebContainer;

   @BindView(R.id.tv_customer_service)
   TextView tvCustomerService;
   @BindView(R.id.tv_favor)
   TextView tvFavor;
   @BindView(R.id.btn_interested)
   Button btnInterested;
   @BindView(R.id.btn_purchase)
   Button btnPurchse;
   @BindView(R.id.ll_bottom)
   LinearLayout llBottom;
   @BindView(R.id.btn_status_finish)
   Button btnStatusFinish;
   /**
    * Read from the intent with a default of 0 when the extra is absent. It is embedded in the page
    * URL and sent with every request.
    */
   private long projectId;
   /**
    * Set from the favor/risk response and switched only when an add or remove request succeeds. It
    * decides which request onFavor sends and which star icon is drawn.
    */
   private boolean favored;
   private String fallbackKey = "dklfjghkdf";
   /**
    * Null until the page sends action 1; updateActionButtons and goToPurchase dereference it.
    */
   private ProductDetailResource productDetail;
   /**
    * Number of terms whose sale status is 10, counted in setupProductDetail. A value above 1 sends
    * a purchase to the term chooser instead of straight to reservation.
    */
   private int purchasableTermCount = 0;
   private String mName;
   /**
    * Index of the last term with sale status 10, or -1 while no such term has been seen.
    */
   private int mIndex = -1;
   private boolean openProject;
   int spareCounter = 0;
   /**
    * Stays null until loadWebPage runs after a successful favor/risk response. That is why each
    * lifecycle forward below checks it first.
    */
   private AgentWeb mAgentWeb;
   private WebView mWebView;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_product_detail);
      ButterKnife.bind(this);
      StatusBarUtils.setStatusBar(this);
      projectId = getIntent().getLongExtra("projectId", 0);
      Logger.d("projectId =" + projectId);
      loadFavorAndRisk();
   }

   @Override
   protected void onResume() {
      // When the web view is not created yet this forwards nothing; loadWebPage makes up for that
      // by resuming the web lifecycle itself.
      if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
      super.onResume();
   }

   @Override
   protected void onPause() {
      if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
      super.onPause();
   }

   @Override
   protected void onDestroy() {
      if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
      super.onDestroy();
   }

   /**
    * Creates the web view for this project, installs the clients and the JS bridge, and starts
    * loading. It runs from the favor/risk success handler, so it comes after favored is known.
    */
   private void loadWebPage() {
      // projectId goes into the hash route, so projectId 42 loads
      // ".../projects/42?tabIndex=project".
      String url = "https://app.example//2.23.0/index.html#/projects/" + projectId + "?tabIndex=project";

      // Action 1 and action 7 must carry a String and action 5 an ImagePreview, because data is
      // cast without a check. Any other action code is ignored.
      JsBridge.JsBridgeCallback jsBridgeCallback = new JsBridge.JsBridgeCallback() {
         @Override
         public void onAction(int action, Object data) {
            if (action == 1) {
               setupProductDetail((String) data);
               // Must run after setupProductDetail, because it reads the sale status of the
               // productDetail just parsed.
               updateActionButtons();
            } else if (action == 5) {
               ImagePreview previews = (ImagePreview) data;
               ArrayList<String> urls = new ArrayList<>();
               // The preview items are reduced to their URL strings. The dialog then gets these
               // URLs with the summaries and the starting index from the same ImagePreview.
               for (com.previewlibrary.media.MediaItem item : previews.getImgUrlList()) {
                  urls.add(item.getUrl());
               }
               GlidePreviewLoader.showPreviewDialog(getSupportFragmentManager(), urls, previews.getSummaryList(), previews.getIndex());
            } else if (action == 7) {
               Intent intent = new Intent(ProductDetailActivity.this, PdfListActivity.class);
               intent.putExtra("json", (String) data);
               startActivity(intent);
            }
         }
      };

      // The web view fills llWebContainer: -1 is LayoutParams.MATCH_PARENT for both width and
      // height. The transparent indicator color keeps the default progress bar from showing.
      mAgentWeb = AgentWeb.with(this)
          .setAgentWebParent(llWebContainer, new LinearLayout.LayoutParams(-1, -1))
          .useDefaultIndicator()
          .setIndicatorColor(android.R.color.transparent)
          .setSecutityType(AgentWeb.SecurityType.strict)
          .createAgentWeb()
          .ready()
          .go(url);
      mAgentWeb.clearWebCache();// 得到 AgentWeb 最底层的控件
      mWebView = mAgentWeb.getWebCreator().get();

      mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
      mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
      // These clients are set on the underlying WebView after AgentWeb is built, so they replace
      // whatever AgentWeb installed. VdsAgent gets the same chrome client instance.
      mWebView.setWebViewClient(new OfflineWebViewClient(this));
      ProgressWebChromeClient webChromeClient = new ProgressWebChromeClient(this);
      mWebView.setWebChromeClient(webChromeClient);
      VdsAgent.setWebChromeClient(mWebView, webChromeClient);
      // Page scripts reach native code through the object named "JSBridge", which hands each
      // action to jsBridgeCallback above.
      mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new JsBridge(this, jsBridgeCallback, mWebView));

      // If the activity already resumed while mAgentWeb was still null, onResume forwarded
      // nothing, so the web lifecycle is resumed here.
      mAgentWeb.getWebLifeCycle().onResume();// 恢复
   }

   /**
    * Gson fills productDetail from the bridge JSON. Analytics are reported, then the terms are
    * scanned for ones on sale.
    */
   private void setupProductDetail(String json) {
      Logger.d("setupProductDetail, response = " + json);
      productDetail = new Gson().fromJson(json, ProductDetailResource.class);
      reportProductInfo();
      mName = productDetail.getName();
      openProject = productDetail.isOpenProject();
      // The null check sits in the loop condition, so with no terms list purchasableTermCount and
      // mIndex stay unchanged. Example: term statuses [10, 20, 10] add 2 to the count and leave
      // mIndex at 2.
      for (int i = 0; productDetail.getTerms() != null && i < productDetail.getTerms().size(); i++) {
         if (productDetail.getTerms().get(i).getTermSaleStatus() == 10) {
            purchasableTermCount++;
            mIndex = i;
         }
      }
   }

   /**
    * Maps rootType 1 to 6 to a category label and sends it with the project id, code and name. Any
    * other rootType sends an empty label.
    */
   private void reportProductInfo() {
      String rootTypeName = "";
      switch (productDetail.getRootType()) {
         case 1:
            rootTypeName = "类固收";
            break;
         case 2:
            rootTypeName = "私募股权";
            break;
         case 3:
            rootTypeName = "二级市场";
            break;
         case 4:
            rootTypeName = "地产股权";
            break;
         case 5:
            rootTypeName = "海外私募";
            break;
         case 6:
            rootTypeName = "定向融资";
            break;
         default:
            break;
      }
      AnalyticsUtils.trackProductDetail(productDetail.getProjectId(), productDetail.getCode(),
          productDetail.getName(), rootTypeName);
   }

   /**
    * Shows the bar and draws the star to match favored, then picks buttons by sale status. Status
    * 10 shows interested and purchase, 20 shows interested only, and 30 shows only the finished
    * button. Any other status leaves all three hidden.
    */
   private void updateActionButtons() {
      llBottom.setVisibility(View.VISIBLE);
      if (favored) {
         Drawable top = getResources().getDrawable(R.drawable.ic_star_selected);
         tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
      } else {
         Drawable top = getResources().getDrawable(R.drawable.ic_star);
         tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
      }

      // All three buttons are hidden first, so a button stays visible only when a branch below
      // shows it.
      btnInterested.setVisibility(View.GONE);
      btnPurchse.setVisibility(View.GONE);
      btnStatusFinish.setVisibility(View.GONE);

      if (productDetail.getSaleStatus() == 10 || productDetail.getSaleStatus() == 20) {
         btnInterested.setVisibility(View.VISIBLE);
      } else {
         btnInterested.setVisibility(View.GONE);
      }
      if (productDetail.getSaleStatus() == 10) {
         btnPurchse.setVisibility(View.VISIBLE);
      } else {
         btnPurchse.setVisibility(View.GONE);
      }
      if (productDetail.getSaleStatus() == 30) {
         btnStatusFinish.setVisibility(View.VISIBLE);
      } else {
         btnStatusFinish.setVisibility(View.GONE);
      }
   }

   /**
    * Confirming opens the risk questionnaire. The cancel callback has an empty body, so the detail
    * page simply stays in place.
    */
   private void showRiskDialog() {
      DialogUtils.showConfirmCancelDialog(this, getString(R.string.schema_dialog_risk_title),
          getString(R.string.schema_dialog_risk_content),
          getString(R.string.questionnaire_again),
          getString(R.string.questionnaire_banning_browsing),
          new DialogUtils.ConfirmCancelListener() {
             @Override
             public void onCancel2(Object var) {

             }

             @Override
             public void onConfirm(Object var) {
                ProductDetailActivity.this.startActivity(
                    new Intent(ProductDetailActivity.this, QuestionnaireIntroActivity.class));
             }
          });
   }

   /**
    * Fetches whether this project is favored and whether the user's risk level matches it. On
    * success the web page loads. On failure an error view appears whose click repeats this whole
    * request.
    */
   private void loadFavorAndRisk() {
      Observable<HttpResult<FavorRisk>> call = ApiClient.getApiService().getFavorRisk(projectId);
      RequestManager.getInstance().execute(call, new ApiSubscriber<FavorRisk>(this) {
         @Override protected void onSuccess(FavorRisk var) {
            handleFavorRisk(var);
         }

         protected void handleFavorRisk(FavorRisk var) {
            Logger.d("已收藏 = " + var.isFavored() + ", 风险匹配 = " + var.getRiskMatched());
            // Clears any error view left by an earlier failed attempt before the page is built.
            removeErrorView();
            favored = var.isFavored();
            // The risk prompt appears only when the stored "riskLevelMismatching" setting equals
            // "bouncedPrompt" and riskMatched is not 10. loadWebPage still runs afterwards either
            // way.
            if (((String) com.orhanobut.hawk.Hawk.get("riskLevelMismatching")).equals("bouncedPrompt")
                && var.getRiskMatched() != 10) {
               showRiskDialog();
            }
            loadWebPage();
         }

         @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
            Logger.e(errorMessage);
            showError(getApplicationContext(), errorType, errorMessage, true, new View.OnClickListener() {
               @Override
               @Instrumented
               public void onClick(View view) {
                  VdsAgent.onClick(this, view);
                  // A retry starts a fresh request; the web page loads only if that one succeeds.
                  loadFavorAndRisk();
               }
            });
         }
      }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
          TransactionMode.TRANDITIONAL);
   }

   @Override
   protected void initViews() {
      toolbar.setNavigationIcon(R.drawable.ic_back_white);
      toolbar.setBackgroundResource(R.drawable.bg_button);
      toolbarTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
      divider.setVisibility(View.GONE);
   }

   /**
    * favored and the star icon change only on success, so a failed request leaves them as they
    * were. showToast decides whether the success or error message is shown; onFavor passes true.
    */
   private void addFavor(final boolean showToast) {
      AddFavor addFavor = new AddFavor(projectId);
      Observable<HttpResult<String>> call = ApiClient.getApiService().addFavor(addFavor);
      RequestManager.getInstance().execute(call, new ApiSubscriber<String>(this) {
         @Override protected void onSuccess(String var) {
            handleFavorAdded(var);
         }

         protected void handleFavorAdded(String var) {
            Logger.d(var);
            favored = true;
            Drawable top = getResources().getDrawable(R.drawable.ic_star_selected);
            tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            if (showToast) {
               Toast toast = Toast.makeText(getApplicationContext(), var, Toast.LENGTH_SHORT);
               toast.show();
               VdsAgent.showToast(toast);
            }
         }

         @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
            Logger.e(errorMessage);
            if (showToast) {
               Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
               toast.show();
               VdsAgent.showToast(toast);
            }
         }
      }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
          TransactionMode.TRANDITIONAL);
   }

   /**
    * Mirrors addFavor but always shows the server's message, on success and on failure.
    */
   private void removeFavor() {
      Observable<HttpResult<String>> call = ApiClient.getApiService().deleteFavor(projectId);
      RequestManager.getInstance().execute(call, new ApiSubscriber<String>(this) {
         @Override protected void onSuccess(String var) {
            handleFavorRemoved(var);
         }

         protected void handleFavorRemoved(String var) {
            Logger.d(var);
            favored = false;
            Drawable top = getResources().getDrawable(R.drawable.ic_star);
            tvFavor.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            Toast toast = Toast.makeText(getApplicationContext(), var, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
         }

         @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
            Logger.e(errorMessage);
            Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
         }
      }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false,
          TransactionMode.TRANDITIONAL);
   }

   @OnClick public void onCustomerService() {
      Intent intent = new Intent(this, CustomerServiceActivity.class);
      intent.putExtra("styleId", 2);
      startActivity(intent);
   }

   /**
    * Toggles by the current favored value. favored changes only when the server confirms, through
    * the success handlers of addFavor and removeFavor.
    */
   @OnClick public void onFavor() {
      if (!favored) {
         addFavor(true);
      } else {
         removeFavor();
      }
   }

   /**
    * ClickThrottle drops taps that come too quickly. Otherwise a subscribe request is sent for
    * this project, and on success the server's message is shown in the buying-success dialog.
    */
   @OnClick public void onInterested() {
      if (!ClickThrottle.isFastClick()) {
         Observable<HttpResult<String>> call =
             ApiClient.getApiService().subscribe(new com.dorrefen.investment.bean.transaction.Purchase(projectId));
         RequestManager.getInstance().execute(call, new ApiSubscriber<String>(this) {
            @Override protected void onSuccess(String var) {
               handlePurchaseCreated(var);
            }

            protected void handlePurchaseCreated(String var) {
               DialogUtils.showBuyingSuccessDialog(ProductDetailActivity.this, false, var, null, null);
            }

            @Override protected void onFailure(ErrorType errorType, String errorCode, String errorMessage) {
               Logger.e(errorMessage);
               showError(getApplicationContext(), errorType, errorMessage, false, null);
            }
         }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true,
             TransactionMode.TRANDITIONAL);
      }
   }

   @OnClick public void onPurchase() {
      if (!ClickThrottle.isFastClick()) {
         goToPurchase();
      }
   }

   /**
    * With more than one purchasable term, the whole productDetail goes to
    * ChooseProductTermActivity as a Serializable. Otherwise the term at mIndex is reserved
    * directly, which relies on at least one term with status 10. Example: a single sale term at
    * index 3 reserves that term's termId and stageProjectId.
    */
   private void goToPurchase() {
      if (purchasableTermCount > 1) {
         Intent intent = new Intent(this, ChooseProductTermActivity.class);
         Bundle bundle = new Bundle();
         bundle.putSerializable("productDetail", productDetail);
         intent.putExtras(bundle);
         startActivity(intent);
      } else {
         long termId = productDetail.getTerms().get(mIndex).getTermId();
         long stageProjectId = productDetail.getTerms().get(mIndex).getStageProjectId();
         ReservationFlow.startReservation(ProductDetailActivity.this, productDetail, projectId, stageProjectId,
             termId, false);
      }
   }

   /**
    * Back moves through the web page's history first. The activity is left only when there is no
    * history or the web view was never created.
    */
   @Override
   public void onBackPressed() {
      if(mWebView != null && mWebView.canGoBack()){
         mWebView.goBack();
      } else {
         super.onBackPressed();
      }
   }

   /**
    * The empty body means title updates routed through setPageTitle change nothing on this screen.
    */
   @Override protected void setPageTitle(String title) {

   }
}
