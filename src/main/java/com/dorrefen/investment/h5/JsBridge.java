/*
 * Exposes Java methods to page JavaScript and turns most page calls into numbered actions
 * delivered to one JsBridgeCallback. The constructor records the origin of the page the web view
 * holds at that moment. getBasics returns user data only while the current page still has that
 * origin. Page calls arrive on a WebView background thread, so most methods post the callback to
 * the UI thread; openOrderDetail, agreePolicy and showImagePreview call it on the calling thread.
 * The flag constants tell the callback which action it is receiving.
 */
package com.dorrefen.investment.h5;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.img_product_detail.ImagePreview;
import com.dorrefen.investment.bean.img_product_detail.ProductThumbViewInfo;
import com.dorrefen.investment.bean.product.ImagePreviewResponse;
import com.dorrefen.investment.bean.product.Pdf;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.LogoutHelper;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.product.PdfActivity;
import com.dorrefen.investment.utils.DialogUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Action codes passed as the flag to JsBridgeCallback.onAction. Each public method that
     * notifies the listener uses exactly one of them.
     */
    public static final int SHOW_PURCHASE_BUTTON = 1;
    public static final int OPEN_ORDER_DETAIL = 2;
    public static final int ON_ORDER_DETAIL_COMPLETED = 3;
    public static final int INVEST_CONFIRMED = 4;
    public static final int SHOW_IMAGE_PREVIEW = 5;
    public static final int ON_RISK_ACCESS_COMPLETED = 6;
    public static final int SHOW_PDF_LIST = 7;
    public static final int OPEN_CUSTOMER_SERVICE = 8;
    public static final int SHARE_CONTENT = 9;
    public static final int ENROLL_EVENT = 10;

    private BaseActivity mActivity;
    /**
     * May be null; every method that notifies it checks for null first.
     */
    private JsBridgeCallback mListener;
    private WebView mWebView;
    // App自己加载的页面的源（创建时WebView中的页面）
    private String mOrigin;

    public JsBridge(BaseActivity activity, JsBridgeCallback listener, WebView webView) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mWebView = webView;
        // Captured once. Later navigations do not change it, so getBasics compares every call
        // against this first origin.
        this.mOrigin = originOf(webView.getUrl());
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(String.valueOf(url));
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    // 获取用户相关基础信息（只给App自己页面的源；WebView只能在UI线程读取）
    @JavascriptInterface
    public String getBasics() {
        // The result stays the empty object {} when the origin differs. If an error occurs
        // partway, the entries already put remain.
        JSONObject res = new JSONObject();
        // WebView.getUrl must be read on the UI thread. The read is wrapped in a FutureTask,
        // posted, and awaited with get(), which blocks this bridge thread until the UI thread runs
        // it.
        FutureTask<String> pageUrl = new FutureTask<>(mWebView::getUrl);
        mActivity.runOnUiThread(pageUrl);

        try {
            // A page whose current origin differs from the one captured at construction receives
            // only {}.
            if (!mOrigin.equals(originOf(pageUrl.get()))) {
                return res.toString();
            }
            res.put("domain", "https://api.example/");
            // Token and user id come from Hawk storage. A missing key gives null, and
            // JSONObject.put with null removes the key, so it is left out of the result.
            res.put("token", Hawk.get("x-auth-token"));
            res.put("userId", Hawk.get("userId"));
            // Requires a current user from UserManager; a NullPointerException is not among the
            // caught exceptions.
            res.put("phoneMask", UserManager.getUser().getPhoneMask());
            res.put("phonePlain", UserManager.getUser().getPhonePlain());
        } catch (JSONException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return res.toString();
    }

    // 登录信息过期
    @JavascriptInterface
    public void unauthorized() {
        // Shows the expired-token error and then logs out, both on the UI thread because both
        // touch the UI.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showError(mActivity, ErrorType.UNAUTHORIZE, mActivity.getString(R.string.error_token_expired), false, null);
                LogoutHelper.logout(mActivity);
            }
        });
    }

    @JavascriptInterface
    public void log(String text) {
        Logger.d("H5 Response = " + text);
    }

    // 显示pdf
    @JavascriptInterface
    public void showPdfFile(String pdfContent) {
        // The JSON is parsed on the bridge thread. Its name, url, projectId and type become the
        // PdfActivity extras title, url, projectId and type.
        Pdf.PdfBean pdfBean = new Gson().fromJson(pdfContent, Pdf.PdfBean.class);
        Intent intent = new Intent(mActivity, PdfActivity.class);
        intent.putExtra("title", pdfBean.getName());
        intent.putExtra("url", pdfBean.getUrl());
        intent.putExtra("projectId", pdfBean.getProjectId());
        intent.putExtra("type", pdfBean.getType());
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void showPurchaseButton(final String productDetail) {
        Logger.d("showPurchaseButton productDetail = " + productDetail);
        // Logs the raw detail, then passes it unparsed to the listener on the UI thread as
        // SHOW_PURCHASE_BUTTON.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAction(JsBridge.SHOW_PURCHASE_BUTTON, productDetail);
                }
            }
        });
    }

    // H5通知App打开订单详情
    @JavascriptInterface
    public void openOrderDetail(long orderId) {
        // Unlike most methods here, the listener runs on the bridge thread, so it must not touch
        // views directly.
        if (mListener != null) {
            mListener.onAction(JsBridge.OPEN_ORDER_DETAIL, orderId);
        }
    }

    // H5通知App订单详情处理完成
    @JavascriptInterface
    public void onOrderDetailCompleted(final String response) {
        Logger.d("onOrderDetailCompleted: response = " + response);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAction(JsBridge.ON_ORDER_DETAIL_COMPLETED, response);
                }
            }
        });
    }

    // 风测问卷退出当前页（弹窗确认后关闭当前页）
    @JavascriptInterface
    public void exitRiskAssess() {
        // onCancel2 finishes the activity while onConfirm does nothing, so only that choice leaves
        // the questionnaire.
        DialogUtils.showConfirmCancelDialog(mActivity, true, mActivity.getString(R.string.exit_questionnaire),
                mActivity.getString(R.string.exit_content), mActivity.getString(R.string.continue_questionnaire),
                mActivity.getString(R.string.exit), new DialogUtils.ConfirmCancelListener() {
                    @Override
                    public void onConfirm(Object param) {
                    }

                    @Override
                    public void onCancel2(Object param) {
                        mActivity.finish();
                    }
                });
    }

    // H5通知App风险测评结束
    @JavascriptInterface
    public void onRiskAssessCompleted(final String response) {
        try {
            Logger.d("onRiskAssessCompleted, response = " + response);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAction(JsBridge.ON_RISK_ACCESS_COMPLETED, response);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("onRiskAssessCompleted: ERROR = " + e.toString());
        }
    }

    //H5告知App弹出一个原生弹窗显示信息
    @JavascriptInterface
    public void showNote(final String response) {
        try {
            Logger.d("showNote, response = " + response);

            // Expects an object with title and content. optString gives empty strings for missing
            // keys; invalid JSON is logged, and no dialog appears.
            JSONObject jsonObject = new JSONObject(response);
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            DialogUtils.showFullscreenAssetIntro(mActivity, title, content);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.d("showNote: ERROR = " + e.toString());
        }
    }

    //H5通知App投资确认完成
    @JavascriptInterface
    public void agreePolicy() {
        // Called on the bridge thread with null data.
        if (mListener != null) {
            mListener.onAction(JsBridge.INVEST_CONFIRMED, null);
        }
    }

    //H5通知App打开图片预览界面
    @JavascriptInterface
    public void showImagePreview(final String response) {
        Logger.d("showImagePreview response = " + response);
        // Nothing is parsed when no listener is set.
        if (mListener != null) {
            try {
                // The JSON supplies an index and an image list. Each entry's url becomes a preview
                // item, and its summary goes into a parallel list at the same position. For
                // example, two images with index 1 open the preview on the second image. Any parse
                // or null error is caught and logged, and the listener is not called.
                ImagePreviewResponse imagePreviewResponse = new Gson().fromJson(response, ImagePreviewResponse.class);
                ArrayList<com.previewlibrary.media.MediaItem> list = new ArrayList<>();
                ArrayList<String> summarys = new ArrayList<>();
                int index = imagePreviewResponse.getIndex();
                for (int i = 0; i < imagePreviewResponse.getImagesList().size(); i++) {
                    list.add(new ProductThumbViewInfo(imagePreviewResponse.getImagesList().get(i).getUrl()));
                    summarys.add(imagePreviewResponse.getImagesList().get(i).getSummary());
                }
                ImagePreview imagePreview = new ImagePreview(list, summarys, index);
                mListener.onAction(JsBridge.SHOW_IMAGE_PREVIEW, imagePreview);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("showImagePreview Exception = " + e.toString());
            }
        }
    }

    @JavascriptInterface
    public void showPdfList(final String json) {
        try {
            Logger.d("showPdfList, json = " + json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        // The JSON is passed on unparsed for the listener to read.
                        mListener.onAction(JsBridge.SHOW_PDF_LIST, json);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("onRiskAssessCompleted: ERROR = " + e.toString());
        }
    }

    @JavascriptInterface
    public void openCustomerService() {
        Logger.d("openCustomerService!!!");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAction(JsBridge.OPEN_CUSTOMER_SERVICE, null);
                }
            }
        });
    }

    @JavascriptInterface
    public void getHtmlMeta(String htmlString) {
        String description = null;
        try {
            // Takes the content attribute of the first meta tag named description. With no such
            // tag, get(0) throws, and the shared content stays null.
            description = org.jsoup.Jsoup.parse(htmlString).select("meta[name=description]").get(0).attr("content");
        } catch (IndexOutOfBoundsException e) {
            // 页面没有 description meta
            Logger.d("getHtmlMeta: no description meta");
        }
        final String content = description;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // Sent even when content is null; WebPageActivity then keeps its previous
                    // description.
                    mListener.onAction(JsBridge.SHARE_CONTENT, content);
                }
            }
        });
    }

    @JavascriptInterface
    public void registerActivity(final String eventId) {
        Logger.d("enrollEvent!!!");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // The id may be empty, in which case WebPageActivity falls back to its own
                    // intent event id.
                    mListener.onAction(JsBridge.ENROLL_EVENT, eventId);
                }
            }
        });
    }

    /**
     * Receives one of the flag constants and an action-specific value: a String, a Long order id,
     * an ImagePreview, or null.
     */
    public interface JsBridgeCallback {
        void onAction(int flag, Object response);
    }
}
