/*
 * Shows a paged list of messages with a type filter, pull-to-refresh and a banner that links to
 * the system notification settings when notifications are off. onRefresh and onItemSelected both
 * call resetPaging and then loadMessages, while loadMore only raises pageNo before loading. Each
 * reply is dropped if requestSeq has moved on since its request; otherwise appendMessages adds its
 * rows to the list that MessageAdapter also reads. loadMessageTypes fetches the filter choices
 * from a data dictionary once, and the filter popup stays closed until that call fills
 * messageTypes.
 */
package com.dorrefen.investment.message;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.common.DataDictionary;
import com.dorrefen.investment.bean.common.DataDictionaryResource;
import com.dorrefen.investment.bean.message.MessageTypeBean;
import com.dorrefen.investment.bean.message.RequestMessageListBean;
import com.dorrefen.investment.bean.message.ResponseMessageListBean;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.widget.iconfont.IconFontView;
import com.dorrefen.investment.widget.loadmore.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        MessageTypePopup.MessageTypeSelectListener {

    @BindView(R.id.recycler_view_final)
    RecyclerViewFinal recyclerViewFinal;
    @BindView(R.id.ll_empty_container)
    LinearLayout llEmptyContainer;
    @BindView(R.id.swipe_refresh_layout_final)
    SwipeRefreshLayoutFinal swipeRefreshLayoutFinal;
    @BindView(R.id.if_notification_close)
    IconFontView ifNotificationClose;
    @BindView(R.id.tv_notification_setting)
    TextView tvNotificationSetting;
    @BindView(R.id.ll_notification_container)
    LinearLayout llNotificationContainer;
    @BindView(R.id.pop_window_point)
    View popWindowPoint;

    /**
     * Created in initView over the same list object as messages, so changes to messages show after
     * notifyDataSetChanged.
     */
    private MessageAdapter messageAdapter;
    private boolean initialized = false;

    /**
     * Rows from every page loaded since the last resetPaging, in arrival order. The list is
     * cleared in place and never replaced, because the adapter holds this exact list.
     */
    private List<ResponseMessageListBean.DataBean> messages;
    /**
     * Rebuilt on every loadMessages call; only the latest request is kept.
     */
    private RequestMessageListBean requestBean;
    /**
     * True from resetPaging until loadMore clears it. It tells a reply whether to stop the refresh
     * spinner, and tells a failure whether to step pageNo back.
     */
    private boolean refreshing;
    /**
     * Advanced by resetPaging. Responses to requests made before the last reset are ignored.
     */
    private int requestSeq;
    /**
     * Built lazily on the first filter tap and reused afterwards.
     */
    private MessageTypePopup messageTypePopup;
    private List<MessageTypeBean> messageTypes;
    /**
     * Starts at 0, the code of the 全部 entry that loadMessageTypes puts first and marks checked.
     */
    private int msgType = 0;    //消息类型
    /**
     * 1-based page to request next. resetPaging sets it to 1, loadMore raises it, and a failed
     * load-more request steps it back.
     */
    private int pageNo = 1;
    /**
     * Server's total row count from the last good reply; appendMessages compares it with
     * messages.size() to decide whether more pages remain.
     */
    private int totalCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        // initView must run first: it creates messages and messageAdapter, which resetPaging and
        // later replies use.
        initView();
        loadMessageTypes();

        // This is the only first-load trigger here; onCreate makes no direct loadMessages call.
        swipeRefreshLayoutFinal.autoRefresh();

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Hides the banner when the user returns with notifications turned on. It never shows the
        // banner again; only updateNotificationBanner in initView does that.
        if (NotificationManagerCompat.from(this.getApplicationContext()).areNotificationsEnabled()) {
            llNotificationContainer.setVisibility(View.GONE);
        }
    }

    private void initView() {
        updateNotificationBanner();
        //可不加，默认vertical
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerViewFinal.setLayoutManager(manager);
        // Leaves a 1 dp gap under every row; dpToPx scales the value for the screen density and
        // the result is truncated to int.
        recyclerViewFinal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(1.0F, getApplicationContext()));
            }
        });
        swipeRefreshLayoutFinal.setOnRefreshListener(this);
        recyclerViewFinal.setLoadMoreView(new MyLoadMoreView(this));
        recyclerViewFinal.setOnLoadMoreListener(this);

        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, messages);

        recyclerViewFinal.setAdapter(messageAdapter);
        // Sets the initial paging state before autoRefresh runs in onCreate.
        resetPaging();

    }

    /**
     * Starts a fresh first-page state. Bumping requestSeq makes any reply still in flight for the
     * old filter or page be ignored. Clearing messages right away removes the old rows before the
     * new page arrives, and setting refreshing makes the next reply stop the spinner.
     */
    private void resetPaging() {
        pageNo = 1;
        requestSeq++;
        recyclerViewFinal.setHasLoadMore(true);
        refreshing = true;
        messages.clear();
        messageAdapter.notifyDataSetChanged();
    }

    private void showMessageTypePopup() {
        // Types come from loadMessageTypes; until that succeeds with a usable entry, a tap does
        // nothing.
        if (messageTypes == null) return;
        if (messageTypePopup == null) {
            messageTypePopup = new MessageTypePopup(this, messageTypes, this);
            // Closes the popup when its content loses focus.
            messageTypePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                @Instrumented
                public void onFocusChange(View v, boolean hasFocus) {
                    VdsAgent.onFocusChange(this, v, hasFocus);
                    if (!hasFocus) {
                        messageTypePopup.dismiss();
                    }
                }
            });
        }
        // These settings are reapplied on each show, so the popup takes focus, closes on outside
        // touches and sizes itself to its content.
        messageTypePopup.setFocusable(true);
        messageTypePopup.setOutsideTouchable(true);
        messageTypePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        messageTypePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchored below popWindowPoint; VdsAgent is given the same call right after.
        messageTypePopup.showAsDropDown(popWindowPoint);
        VdsAgent.showAsDropDown((PopupWindow) messageTypePopup, popWindowPoint);
        messageTypePopup.update();
    }

    /**
     * 更新通知栏目提示信息
     */
    private void updateNotificationBanner() {

        // Called only from initView. It shows the banner when app notifications are blocked and
        // hides it otherwise.
        boolean isNotificationEnabled = NotificationManagerCompat.from(this.getApplicationContext()).areNotificationsEnabled();
        if (isNotificationEnabled) {

            llNotificationContainer.setVisibility(View.GONE);

        } else {

            llNotificationContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 跳转到通知设置页面
     */
    private void openNotificationSettings() {
        // Opens the system details screen for this app, named by a package: URI built from
        // getPackageName(), with NEW_TASK added. On API 8 and below the other branch targets the
        // settings app's InstalledAppDetails activity by class name and passes the package as an
        // extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Adds one page of rows, then picks the view state. While rows exist, load-more stays on until
     * the row count equals totalCount. For example, with totalCount 23 and pages of 10 it stays on
     * after 10 and 20 rows and turns off at 23. With no rows at all, the empty container replaces
     * the list.
     */
    private void appendMessages(List<ResponseMessageListBean.DataBean> data) {
        removeLoadingView();
        for (ResponseMessageListBean.DataBean messageBean : data) {
            messages.add(messageBean);
        }
        if (messages.size() > 0) {

            swipeRefreshLayoutFinal.setVisibility(View.VISIBLE);
            llEmptyContainer.setVisibility(View.GONE);

            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(this, messages);
                recyclerViewFinal.setAdapter(messageAdapter);
            }
            messageAdapter.notifyDataSetChanged();

            if (totalCount == messages.size()) {
                recyclerViewFinal.setHasLoadMore(false);
            } else {

                recyclerViewFinal.setHasLoadMore(true);
            }


        } else {

            llEmptyContainer.setVisibility(View.VISIBLE);
            swipeRefreshLayoutFinal.setVisibility(View.GONE);
        }
    }

    private void loadMessageTypes(){
        // Asks for the messageType dictionary group. Only a successful reply fills messageTypes; a
        // failure is only logged.
        final Observable<DataDictionaryResource> call = ApiClient.getApiService().getDataDictionaryGroup("messageType");

        RequestManager.getInstance().execute(call, new ApiSubscriber<DataDictionaryResource>(this) {
            @Override
            protected void onSuccess(DataDictionaryResource dataDictionaryResource) {
                handleResource(dataDictionaryResource);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                Logger.d("getDataDictionaryResource Failed...");
            }

            protected void handleResource(DataDictionaryResource resource) {
                Logger.d("getDataDictionaryResource = " + new Gson().toJson(resource));
                if (resource != null && resource.getDataDictionaries() != null
                        && resource.getDataDictionaries().size() > 0) {

                    for (int i = 0; i < resource.getDataDictionaries().size(); i++) {

                        // Only the entry with code 1 is used, and getCode() must be non-null. If
                        // several entries carry code 1 with children, the last one replaces
                        // messageTypes.
                        if (resource.getDataDictionaries().get(i).getCode().equals("1")){

                            if (resource.getDataDictionaries().get(i).getChild() != null
                                    && resource.getDataDictionaries().get(i).getChild().size() > 0){

                                messageTypes = new ArrayList<>();

                                // A first entry with code 0 named 全部 is added checked, matching
                                // the starting msgType of 0; each child follows unchecked, in
                                // server order.
                                MessageTypeBean messageTypeBean = new MessageTypeBean();
                                messageTypeBean.setCode("0");
                                messageTypeBean.setName("全部");
                                messageTypeBean.setChecked(true);
                                messageTypes.add(messageTypeBean);

                                for (int j = 0; j < resource.getDataDictionaries().get(i).getChild().size(); j++){

                                    MessageTypeBean messageTypeBean1 = new MessageTypeBean();
                                    messageTypeBean1.setCode(resource.getDataDictionaries().get(i).getChild().get(j).getCode());
                                    messageTypeBean1.setName(resource.getDataDictionaries().get(i).getChild().get(j).getName());
                                    messageTypeBean1.setChecked(false);
                                    messageTypes.add(messageTypeBean1);

                                }

                            }

                        }

                    }

                }
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void loadMessages(){

        // Builds a new request on each call from the current msgType and pageNo, with a fixed page
        // size of 10.
        requestBean = new RequestMessageListBean();
        requestBean.setMsgtype(msgType);

        RequestMessageListBean.PageInfoBean pageInfo = new RequestMessageListBean.PageInfoBean();
        pageInfo.setPageNO(pageNo);
        pageInfo.setPageSize(10);
        requestBean.setPageInfo(pageInfo);

        // Captured so the callbacks can tell whether resetPaging ran after this request was sent.
        final int seq = requestSeq;
        final Observable<HttpResult<ResponseMessageListBean>> call = ApiClient.getApiService().fetchMessages(requestBean);

        RequestManager.getInstance().execute(call, new ApiSubscriber<ResponseMessageListBean>(this) {
            @Override
            protected void onSuccess(ResponseMessageListBean data) {
                handleResponse(data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                if (seq != requestSeq) {
                    return;
                }
                // A failed refresh only stops the spinner. A failed load-more steps pageNo back so
                // the next loadMore asks for the same page: if page 3 fails, pageNo returns to 2
                // and the retry requests 3.
                if (refreshing) {
                    swipeRefreshLayoutFinal.onRefreshComplete();
                } else {
                    pageNo--;
                }
                recyclerViewFinal.onLoadMoreComplete();
            }

            protected void handleResponse(ResponseMessageListBean data){

                if (seq != requestSeq) {
                    return;
                }
                // A null body or null list leaves the rows and totalCount as they were, but stops
                // the refresh spinner and the load-more footer.
                if (data == null || data.getData() == null){
                    if (refreshing) {
                        swipeRefreshLayoutFinal.onRefreshComplete();
                    }
                    recyclerViewFinal.onLoadMoreComplete();
                    return;
                }else{
                    // getPageInfo() must be non-null whenever getData() is.
                    totalCount = data.getPageInfo().getTotalCount();
                }

                if (refreshing) {
                    swipeRefreshLayoutFinal.onRefreshComplete();
                }

                // resetPaging already cleared the list for a refresh, so refresh and load-more
                // both just append here.
                appendMessages(data.getData());

            }

        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * The close icon hides the banner for the rest of this activity instance; the settings link
     * leaves the banner alone and opens the settings screen.
     */
    @OnClick({R.id.if_notification_close, R.id.tv_notification_setting})
    @Instrumented
    public void onClick(View v){
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.if_notification_close:
                if (llNotificationContainer.getVisibility() == View.VISIBLE){
                    llNotificationContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_notification_setting:
                openNotificationSettings();
                break;
        }
    }

    /**
     * Puts the filter icon on the right of the toolbar; tapping it calls showMessageTypePopup,
     * which does nothing until the types are loaded.
     */
    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.my_message);
        setRightActionWithIcon("", R.drawable.ic_message_filter, new RightClickListener() {
            @Override
            public void onClick() {
                showMessageTypePopup();
            }
        });
    }

    @Override
    protected void setPageTitle(String title) {
        
    }

    /**
     * Callback from MessageTypePopup: closes the popup if it is open, stores the new type and
     * reloads from page 1. The reset drops any reply still pending for the old type.
     */
    @Override
    public void onItemSelected(int msgType) {
        if (messageTypePopup != null && messageTypePopup.isShowing()){
            messageTypePopup.dismiss();
        }
        this.msgType = msgType;
        resetPaging();
        loadMessages();
    }

    /**
     * Pull-to-refresh runs the same reset-then-load sequence as choosing a type and keeps the
     * current msgType.
     */
    @Override
    public void onRefresh() {
        resetPaging();
        loadMessages();
    }

    /**
     * Clearing refreshing first matters: the reply will then leave the spinner alone, and a
     * failure will undo the pageNo increment.
     */
    @Override
    public void loadMore() {
        refreshing = false;
        this.pageNo++;
        loadMessages();
    }
}
