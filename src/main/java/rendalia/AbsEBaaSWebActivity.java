/*
 * Hosts a web page in a WebView and bridges it to EBaaSApi. onCreate reads token, userNo, url and
 * optional data from the launching intent before the WebView is configured, given a token cookie
 * and pointed at url. The page calls native methods on the object exposed as window.ebaassdk, and
 * each answer returns by loading a javascript: URL that calls window.ebaassdk.callback with the
 * method name and a value. File inputs open a camera-or-gallery dialog whose outcome reaches the
 * stored WebView callback through onActivityResult. Closing by the header icon or the back key
 * reports a close result to EBaaSApi's data callback.
 */
package rendalia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import rendalia.bean.EBaaSResult;
import rendalia.bean.UploadChainResult;
import rendalia.util.EBaaSUtil;

import go.ebaas.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

public abstract class AbsEBaaSWebActivity extends Activity {
    WebView webView;
    /**
     * Launch extras read in onCreate; url is also the site that shouldOverrideUrlLoading compares
     * links against, and token becomes the cookie written for it.
     */
    String token;
    String userNo;
    String url;
    /**
     * Path of the file the camera is asked to write; set anew on each camera choice and read back
     * in onActivityResult.
     */
    String fullPath;
    RelativeLayout titleLayout;
    ImageView backIcon;
    TextView tvTitle;

    /**
     * Folder for camera pictures under external storage, ending in a separator so a file name can
     * be appended directly.
     */
    final String IMG_DIRE = Environment.getExternalStorageDirectory() + File.separator + "ebaaspic" + File.separator;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public final int CAPTURE_TAG = 0x01;
    private final int CHOOSE_TAG = 0x02;

    /**
     * Pending file-input callbacks: uploadMessage is set by the older openFileChooser overloads
     * and takes one Uri, uploadMessageAboveL by onShowFileChooser and takes an array. They are
     * answered from the picker dialog or onActivityResult, with null on cancel.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebaa_s);

        // Extras are read before initView because initWebViewConfig syncs the cookie for url with
        // token and loads url straight away.
        token = getIntent().getStringExtra("token");
        userNo = getIntent().getStringExtra("userNo");
        url = getIntent().getStringExtra("url");
        // Without a data extra, uploadDataStr keeps its empty default.
        if (getIntent().hasExtra("data")){
            uploadDataStr = getIntent().getStringExtra("data");
        }
        initView();
    }

    void initView(){
        titleLayout = (RelativeLayout) findViewById(R.id.rl_ebaas_head);
        backIcon = (ImageView) findViewById(R.id.imv_back);
        tvTitle = (TextView) findViewById(R.id.txt_ebaas_title);
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_ebaas_close));
        // The listener reads webView, which is assigned further down in initView; that happens
        // before any click can arrive.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With history the icon steps back one page; otherwise it parses RESULT_CLOSE into
                // an EBaaSResult, hands it to the data callback if one is registered, and closes
                // the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    EBaaSResultCallback cb = EBaaSApi.getInstance().getDataCallback();
                    if (cb != null) {
                        EBaaSResult result = new Gson().fromJson(EBaaSConstant.RESULT_CLOSE, EBaaSResult.class);
                        cb.onResult(result);
                    }
                    finish();
                }
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        initWebViewConfig();
    }
    
    private void initWebViewConfig(){
        // Alpha 00 makes the WebView background fully transparent.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the ebaassdk bridge and the javascript: callback URLs to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //开启支持dom storage特性
        webSettings.setDomStorageEnabled(true);
        //设置webView
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // 其他站点的页面不在此打开（ebaassdk只给所加载页面的站点）
                Uri page = Uri.parse(url);
                Uri link = Uri.parse(s);
                boolean otherSite = !TextUtils.equals(page.getScheme(), link.getScheme()) || !TextUtils.equals(page.getAuthority(), link.getAuthority());
                return otherSite || super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s){
                super.onPageFinished(webView,s);
                // The icon shows a back arrow when there is history and the close icon when there
                // is none, matching what a click on it will do.
                if(webView.canGoBack()){
                        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_ebbas_back));
                }else{
                    backIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_ebaas_close));
                }
            }
        });

        // Older WebViews call the openFileChooser overloads, newer ones onShowFileChooser; each
        // stores its callback and opens the same picker dialog.
        WebChromeClient chromeClient = new WebChromeClient(){
            // 旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                showFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                showFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                showFileChooser();
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                showFileChooser();
                // Returning true tells the WebView the callback will be answered later, from the
                // dialog's cancel or from onActivityResult.
                return true;
            }

            // Replaces the page's alert with a native dialog that cannot be cancelled, so only OK
            // closes it and confirms the JsResult; returning true marks the alert as handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AbsEBaaSWebActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        result.confirm();
                    }
                });
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                VdsAgent.showDialog((Dialog) dialog);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The header title follows the page's document title.
                setTitleText(s);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress goes to the default handling, bracketed by the VdsAgent start and end
                // hooks.
                VdsAgent.onProgressChangedStart(webView, newProgress);
                super.onProgressChanged(webView, newProgress);
                VdsAgent.onProgressChangedEnd(webView, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        //与js交互
        webView.addJavascriptInterface(new SessionDataCallBack(), "ebaassdk");
        // The bridge is registered and the cookie written before loadUrl, so the first page load
        // already has both.
        synCookies(url, token);
        webView.loadUrl(url);
        VdsAgent.loadUrl((View) webView, url);
    }

    void setTitleText(String name){
        tvTitle.setText(name);
    }

    private void showFileChooser(){
        // The picture folder is created on demand before the camera may be asked to write into it.
        final File destDir = new File(IMG_DIRE);
        if(!destDir.exists()){
            destDir.mkdirs();
        }
        String[] items = new String[]{"拍照","相册"};
        AlertDialog.Builder builder = new AlertDialog.Builder(AbsEBaaSWebActivity.this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Item 0 opens the camera and item 1 the gallery.
                switch(which){
                    case 0:
                        UUID uuid = UUID.randomUUID();
                        // Each capture gets a fresh file name: IMG_DIRE, then a random UUID, then
                        // .jpg.
                        fullPath = IMG_DIRE+uuid.toString()+".jpg";
                        File destFile = new File(fullPath);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        if (currentapiVersion>=Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri = getAndroidNAuth(destFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destFile));
                        }
                        // The outcome arrives in onActivityResult under CAPTURE_TAG.
                        startActivityForResult(intent, CAPTURE_TAG);
                        break;
                    case 1:
                        // Gallery pick of any openable image through a system chooser; the outcome
                        // arrives under CHOOSE_TAG.
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                        intent1.addCategory(Intent.CATEGORY_OPENABLE);
                        intent1.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent1, "选择您要添加的照片"),CHOOSE_TAG);
                        break;
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Dismissing the dialog without a choice answers both callbacks with null, so the
                // page sees no file chosen.
                if (uploadMessageAboveL != null){
                    uploadMessageAboveL.onReceiveValue(null);
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                }
            }
        });
        AlertDialog dialog = builder.show();
        VdsAgent.showAlertDialogBuilder(builder, dialog);
    }

    /**
     * Subclasses return a URI for destFile that the camera app can write to; it is used only on
     * Android N and later.
     */
    public abstract Uri getAndroidNAuth(File destFile);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled camera or gallery answers both pending callbacks with null.
        if (resultCode == RESULT_CANCELED){
            if (uploadMessageAboveL != null){
                uploadMessageAboveL.onReceiveValue(null);
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
            }
        }else{
            // On success at most one pending callback is answered, the array form first, and it is
            // then cleared.
            switch(requestCode){
                case CAPTURE_TAG:
                    // 相机把照片写到fullPath（有的相机还返回一个intent）
                    if (uploadMessageAboveL != null){
                        uploadMessageAboveL.onReceiveValue(new Uri[] {Uri.fromFile(new File(fullPath))});
                        uploadMessageAboveL = null;
                    }else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(Uri.fromFile(new File(fullPath)));
                        uploadMessage = null;
                    }
                    break;
                case CHOOSE_TAG:
                    if (intent != null){
                        // Here intent is non-null and resultCode is not RESULT_CANCELED, so result
                        // is the picked Uri unless resultCode is some other non-OK value.
                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        if (uploadMessageAboveL != null){
                            // The array form is built from the intent's clip data or data string.
                            onActivityResultAboveL(intent);
                            uploadMessageAboveL = null;
                        }else if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(result);
                            uploadMessage = null;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds the Uri array for onShowFileChooser: one entry per clip-data item, replaced by a
     * single-entry array when the intent also has a data string, and null when it has neither.
     * Example: two images in clip data and no data string give a two-entry array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null){
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null){
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i<clipData.getItemCount(); i++){
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null){
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // onActivityResult calls this only after checking that uploadMessageAboveL is set.
        uploadMessageAboveL.onReceiveValue(results);
    }

    /**
     * Session cookies are removed, then token is written as the whole cookie string for url; a
     * null or empty token is stored as an empty string.
     */
    void synCookies(String url, String token){
        CookieSyncManager.createInstance(AbsEBaaSWebActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        if(token == null || token.isEmpty()){
            token = "";
        }
        cookieManager.setCookie(url,token);//指定要修改的cookies
        CookieSyncManager.getInstance().sync();//cookies如果发生了变化，要同步,调用CookieSyncManager.getInstance().sync()。
    }

    class SessionDataCallBack{
        @JavascriptInterface
        public void serviceInit(String s){
            // initTest runs with the launch token; its result reaches the page through its
            // toString(), placed inside single quotes.
            EBaaSApi.getInstance().initTest(token, AbsEBaaSWebActivity.this, new EBaaSResultCallback<EBaaSResult>() {
                @Override
                public void onResult(EBaaSResult eBaaSResult) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"serviceInit\",'"+eBaaSResult+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void serviceCoChain(String s){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // uploadDataStr is inserted without quotes, so the page receives it as a
                    // JavaScript value, e.g. data {"a":1} gives
                    // callback('serviceCoChain',{"a":1}).
                    String jsCode = "javascript:window.ebaassdk.callback('serviceCoChain',"+uploadDataStr+")";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void refreshUserinfo(){
            // Only native state is refreshed; nothing is sent back to the page.
            EBaaSApi.getInstance().refreshUserinfo(AbsEBaaSWebActivity.this, token);
        }

        @JavascriptInterface
        public void encroll(String s){
            EBaaSApi.getInstance().enroll(s, new EBaaSResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    // The result string is placed inside single quotes as given.
                    String jsCode = "javascript:window.ebaassdk.callback(\"encroll\",'"+result+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void addMember(String s){
            EBaaSApi.getInstance().addMember(s, new EBaaSResultCallback<String>() {
                @Override
                public void onResult(String s) {
                    // Gson turns the string into a quoted JSON string that then sits inside single
                    // quotes, e.g. a result ok is passed as '"ok"'.
                    String jsCode = "javascript:window.ebaassdk.callback(\"addMember\",'"+new Gson().toJson(s)+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void checkCertPassword(String password){
            EBaaSApi.getInstance().checkCertPassword(AbsEBaaSWebActivity.this, password, new EBaaSResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"checkCertPassword\",'"+result+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void dataCochain(String data){
            // Uploads the launch data held in uploadDataStr; the result is serialized by Gson and
            // passed inside single quotes.
            EBaaSApi.getInstance().uploadChainData(AbsEBaaSWebActivity.this,
                    uploadDataStr, new EBaaSResultCallback<EBaaSResult<List<UploadChainResult>>>() {
                @Override
                public void onResult(EBaaSResult<List<UploadChainResult>> listEBaaSResult) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"dataCochain\",'"+new Gson().toJson(listEBaaSResult)+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void dataUpdate(String data){
            // Updates with the launch data in uploadDataStr; the boolean result goes back as Gson
            // JSON inside single quotes.
            EBaaSApi.getInstance().updateChainData(uploadDataStr, new EBaaSResultCallback<EBaaSResult<Boolean>>() {
                @Override
                public void onResult(EBaaSResult<Boolean> booleanEBaaSResult) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"dataUpdate\",'"+new Gson().toJson(booleanEBaaSResult)+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void dataDelete(String data){
            // Deletes using the launch data in uploadDataStr; the boolean result goes back as Gson
            // JSON inside single quotes.
            EBaaSApi.getInstance().deleteData(uploadDataStr, new EBaaSResultCallback<EBaaSResult<Boolean>>() {
                @Override
                public void onResult(EBaaSResult<Boolean> booleanEBaaSResult) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"dataDelete\",'"+new Gson().toJson(booleanEBaaSResult)+"')";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void forgetPassword(String userNo){
            // The userNo parameter hides the field, so the value from the page is passed on; the
            // result is inserted without quotes.
            EBaaSApi.getInstance().forgetPassword(userNo, new EBaaSResultCallback<String>() {
                @Override
                public void onResult(String eBaaSResult) {
                    String jsCode = "javascript:window.ebaassdk.callback(\"forgetPassword\","+eBaaSResult+")";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void getEbaasInfo(String info){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the value stored for the launch userNo under the key info; Gson quotes
                    // it, e.g. abc becomes "abc", and a null value becomes null.
                    String value = EBaaSUtil.getEBaaSInfo(userNo, info, getApplicationContext());
                    String jsCode = "javascript:window.ebaassdk.callback(\"getEbaasInfo\","+new Gson().toJson(value)+")";
                    webView.loadUrl(jsCode);
                    VdsAgent.loadUrl((View) webView, jsCode);
                }
            });
        }

        @JavascriptInterface
        public void setEbaasInfo(String dicKey, String dicValue){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stores the pair under the launch userNo; no callback is sent to the page.
                    EBaaSUtil.saveEBaaSInfo(userNo, dicKey, dicValue, getApplicationContext());
                }
            });
        }

        @JavascriptInterface
        public void ebaassdkNotify(final String result){
            // The page's JSON is parsed into an EBaaSResult and handed to the data callback on the
            // UI thread; finish is called whether or not a callback is registered.
            final EBaaSResultCallback callback = EBaaSApi.getInstance().getDataCallback();
            if (callback != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(new Gson().fromJson(result, EBaaSResult.class));
                    }
                });
            }
            finish();
        }
        
        @JavascriptInterface
        public void hiddenNavigatBar(){
            AbsEBaaSWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // GONE removes the header from the layout, not just from view; showNavigatBar
                    // restores it.
                    titleLayout.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showNavigatBar(){
            AbsEBaaSWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Back with WebView history steps back and consumes the key. Otherwise a back press first
        // reports RESULT_CLOSE to the data callback and then gets the default handling, which
        // closes the activity; other keys get only the default handling.
        if (keyCode == event.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            back = true;
        } else {
            EBaaSResultCallback cb = EBaaSApi.getInstance().getDataCallback();
            if (cb != null && keyCode == event.KEYCODE_BACK) {
                EBaaSResult result = new Gson().fromJson(EBaaSConstant.RESULT_CLOSE, EBaaSResult.class);
                cb.onResult(result);
            }
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    /**
     * Launch data from the data extra; the chain and data methods of the bridge send this rather
     * than values from the page.
     */
    String uploadDataStr = "";
}
