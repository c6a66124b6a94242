/*
 * Drives the home screen: it binds views, builds the banner, two product lists and an embedded web
 * page, shows any cached data from Hawk at once, then starts an automatic refresh. Every refresh,
 * pulled or automatic, may reload the web page and calls loadInitData. When init succeeds, that
 * method chains the message count, home products, country dictionary and event cards. Home data
 * flows into bindHomeData, which refills the banner and product lists in place, notifies both
 * adapters and ends the refresh. Banner clicks open a custom-scheme intent, a risk lookup followed
 * by the product detail, or a web page. Scrolling fades the toolbar in across the banner's height,
 * which is measured once after the first layout.
 */
package com.dorrefen.investment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;
import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.just.library.AgentWeb;
import com.youth.banner.listener.OnBannerListener;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.BaseFragment;
import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.PasswordScene;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.helper.CountryHelper;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.bean.HttpResult;
import com.dorrefen.investment.bean.home.Banner;
import com.dorrefen.investment.bean.home.HomeData;
import com.dorrefen.investment.bean.home.HomeProduct;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.product.FavorRisk;
import com.dorrefen.investment.bean.product.PublicProduct;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.event.EventCenterActivity;
import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.h5.CustomerServiceActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.message.MessageActivity;
import com.dorrefen.investment.product.ProductActivity;
import com.dorrefen.investment.product.ProductOpener;
import com.dorrefen.investment.product.ProductOrderComparator;
import com.dorrefen.investment.product.YbrActivity;
import com.dorrefen.investment.publicoffering.product.PublicHomeActivity;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.dorrefen.investment.publicoffering.product.PublicRankActivity;
import com.dorrefen.investment.push.PushAliasHelper;
import com.dorrefen.investment.transaction.PrivateAssetActivity;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Listens for banner clicks and scroll changes; both listeners are registered on itself inside
 * initView and bindHomeData.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener,
        ToolbarScrollView.OnScrollChangedListener {
    /**
     * Last unread count loaded from the server. It drives the badge text, capped at 99, and
     * decides whether opening the message centre first marks messages read.
     */
    private int badgeCount;

    /**
     * Set true in onPageStarted and false in onPageFinished of the embedded page.
     */
    private boolean webPageLoading;
    /**
     * Set true by initAgentWeb. The first refresh, triggered by loadCachedData, then skips
     * reloading the page that go() has just started. onRefresh clears the flag, so later refreshes
     * reload the page.
     */
    private boolean skipWebReload;

    /**
     * Stays true until home data is bound, from cache or network, and is passed to showError
     * together with flRoot.
     */
    private boolean firstLoad = true;
    /**
     * Set once cached data is bound or init succeeds.
     */
    private boolean dataLoaded;

    /**
     * These four lists are the instances the adapters and banner click handler hold. They are
     * cleared and refilled in place, never reassigned, so the adapters keep seeing current data.
     */
    private List<Banner> banners;
    private List<String> imageUrls;
    private List<HomeProduct> privateProducts;
    private List<PublicProduct> publicProducts;
    private HomeAdapter privateAdapter;
    private HomePublicAdapter publicAdapter;

    /**
     * Product type names from R.array.product_type, compared by onCheckItemClick against a row's
     * name to pick a product tab (indexes 0 to 3).
     */
    private String[] productTypes;

    /**
     * Banner height minus toolbar height, the scroll distance over which the toolbar fades in. For
     * example, a 540 px banner and a 168 px toolbar give 372.
     */
    private int bannerScrollRange;
    /**
     * Set by main-frame load or HTTP errors, and cleared at each page start and before a manual
     * reload. Once progress reaches 80, it decides whether the web container is hidden.
     */
    private boolean isError;
    private ProductOrderComparator productTracker;
    private View mContentView;

    @BindView(R.id.mRefreshLayout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.mBanner)
    com.youth.banner.Banner mBanner;
    @BindView(R.id.rv_private)
    RecyclerView rvPrivate;
    @BindView(R.id.rv_public)
    RecyclerView rvPublic;
    @BindView(R.id.mToolbarScrollView)
    ToolbarScrollView mToolbarScrollView;
    @BindView(R.id.mToolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.mWebLoading)
    ImageView mWebLoading;
    @BindView(R.id.mWebContainer)
    LinearLayout mWebContainer;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.tv_info_title)
    LinearLayout tvInfoTitle;
    @BindView(R.id.view_message_bg)
    View viewMessageBg;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.card_view)
    CardView cvProjectEvent;
    @BindView(R.id.tv_project_event_click)
    TextView tvProjectEventClick;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.ll_ybr)
    LinearLayout llYbr;
    @BindView(R.id.ll_event)
    LinearLayout llEvent;
    @BindView(R.id.ll_certification_center)
    LinearLayout llCertificationCenter;
    @BindView(R.id.ll_jevent)
    LinearLayout llJevent;

    /**
     * Created in initAgentWeb and nulled in onDestroyView; the null checks in onResume and onPause
     * rely on that.
     */
    private AgentWeb mAgentWeb;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it outlives view recreation; onCreateView may run again without
        // onCreate.
        productTracker = new ProductOrderComparator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext must be set here first, because every helper below uses it.
        mContext = getActivity();
        mContentView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, mContentView);
        // Loaded before initView, whose check-more listener reads these names.
        productTypes = mContext.getResources().getStringArray(R.array.product_type);
        toolbar.setTitle("");
        toolbarTitle.setText(R.string.app_name);
        // The toolbar starts fully transparent with its title hidden over the banner; onScroll
        // changes both later.
        toolbar.getBackground().setAlpha(0);
        toolbarTitle.setVisibility(View.GONE);
        // Order matters. initView creates the lists and adapters that bindHomeData clears and
        // notifies. initAgentWeb sets skipWebReload before autoRefresh reaches onRefresh.
        initView();
        initAgentWeb();
        loadCachedData();
        return mContentView;
    }

    /**
     * 优先获取缓存数据，进入app后可以第一时间看到数据
     */
    private void loadCachedData() {
        // Both values are read from Hawk. The home data key is the same ProductListType value that
        // loadHomeProducts passes to RequestManager.
        Init init = (Init) Hawk.get(ProductListType.INIT.getValue());
        HomeData homeData = (HomeData) Hawk.get(ProductListType.HOME_PRODUCT_2.getValue());

        // Cached data is shown only when both values exist; otherwise the screen stays empty and
        // firstLoad stays true until the network answers.
        if (init != null && homeData != null) {
            firstLoad = false;
            dataLoaded = true;
            bindHomeData(init, homeData);
        }
        // 自动刷新，获取最新数据
        refreshLayout.autoRefresh();
    }

    /**
     * 获取运营数据，获取成功后请求产品列表数据
     */
    private void loadInitData() {
        // Logs only whether a token is stored, masking its value.
        Logger.d("TOKEN = " + (Hawk.get("x-auth-token") == null ? "null" : "***"));
        // The request is tied to lifecycleSubject, so its callbacks follow the fragment's
        // lifecycle.
        InitManager.fetchInitInfo(mContext, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                Logger.d("Alias userId = " + UserManager.getUser().getUserId());
                // The push alias is set only after init succeeds, once the user is known.
                JPushInterface.setAlias(mContext, 0, PushAliasHelper.getAlias());
                // Clears any error view shown by a previous failed refresh before new data
                // arrives.
                removeErrorView();
                dataLoaded = true;
                loadMessageCount();
                // Init is passed on because bindHomeData takes the banners from it once the
                // product request returns.
                loadHomeProducts(init);
                showHomeNotice();
                setJeventVisible(init.isJevent());
                setupProjectEvent(init);
            }

            @Override
            public void onInitFailed(ErrorType errorType, String message) {
                // The retry listener triggers autoRefresh, so a retry runs the whole onRefresh
                // path again, including any web reload.
                showError(mContext, errorType, message, firstLoad, flRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
                // Ends the spinner, because bindHomeData, which normally stops it, won't run on
                // this path.
                stopRefreshing();
            }
        });
    }

    private void showHomeNotice() {
        // Casts the host to BaseActivity; any other host activity throws ClassCastException here.
        CountryHelper.loadCountryDictionary((BaseActivity) getActivity(), false,null);
    }

    private void setJeventVisible(boolean visible) {
        llJevent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupProjectEvent(final Init init) {
        // The card is shown when init carries either a project event or profit allots.
        boolean visible = init.getProjectEvent() != null || init.getProfitAllots() != null;
        cvProjectEvent.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The listener is replaced on every successful init. It always opens the private asset
        // page with fixed CNY currency extras.
        tvProjectEventClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PrivateAssetActivity.class);
                intent.putExtra("currency_type_name", "CNY");
                intent.putExtra("currency_name", "人民币");
                startActivity(intent);
            }
        });
    }

    private void clearMessageBadge() {
        // Asks the server to mark messages read. Only a true result resets the local count.
        Observable<HttpResult<Boolean>> badgeCall = ApiClient.getApiService().markMessageRead();
        RequestManager.getInstance().execute(badgeCall, new ApiSubscriber(mContext) {
            @Override
            protected void onSuccess(Object result) {
                onBadgeCleared((Boolean) result);
            }

            protected void onBadgeCleared(Boolean resultData) {
                // success
                if (resultData) {
                    badgeCount = 0;
                    tvBadge.setText(String.valueOf(badgeCount));
                    // With the count now 0, the badge becomes INVISIBLE, which keeps its layout
                    // space.
                    tvBadge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {

                /* 不需要处理 */

            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Called from onResume and after each successful init, so the badge refreshes on both.
     */
    private void loadMessageCount() {
        Observable<HttpResult<Integer>> call = ApiClient.getApiService().getDeliversCount();
        RequestManager.getInstance().execute(call, new ApiSubscriber(mContext) {
            @Override
            protected void onSuccess(Object result) {
                onCountLoaded((Integer) result);
            }

            protected void onCountLoaded(Integer integer) {
                badgeCount = integer;
                // For example, 150 unread shows "99", 5 shows "5", and 0 hides the badge.
                String content = badgeCount > 99 ? String.valueOf(99) : String.valueOf(badgeCount);
                tvBadge.setText(content);
                tvBadge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {

                /* 不需要处理 */

            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.TRANDITIONAL);
    }

    private void loadHomeProducts(final Init init) {
        // Logs the home projects link path without its first character; the request itself uses
        // getHomeData.
        Logger.d("urlPath = " + init.get_links().getHomeProjects().getHref().substring(1));
        Observable<HttpResult<HomeData>> call = ApiClient.getApiService().getHomeData();
        RequestManager.getInstance().execute(call, new ApiSubscriber(mContext) {
            @Override
            protected void onSuccess(Object result) {
                onHomeDataLoaded((HomeData) result);
            }

            protected void onHomeDataLoaded(HomeData resultData) {
                Logger.d("getProductsData Successful!");
                // Network data has now been shown, so later failures pass false to showError.
                firstLoad = false;
                bindHomeData(init, resultData);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                Logger.e("getProductsData Failed, message = " + message);
                showError(mContext, errorType, message, firstLoad, flRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
                stopRefreshing();
            }
        }, false, ProductListType.HOME_PRODUCT_2, ActivityState.DESTROY, lifecycleSubject, true, true, TransactionMode.TRANDITIONAL);
    }

    /**
     * Shared by the cache and network paths. homeData must be non-null; init may be null, in which
     * case the banner lists are left empty.
     */
    private void bindHomeData(Init init, HomeData homeData) {
        removeErrorView();
        // banners and imageUrls are cleared and filled together. A banner click position indexes
        // banners while the images come from imageUrls, so their positions must match.
        banners.clear();
        imageUrls.clear();
        if (init != null) {
            // 轮播图的数据
            for (Banner banner : init.getBanners()) {
                banners.add(banner);
                imageUrls.add(banner.getUrl());
                Logger.d("Banner url = " + banner.getUrl());
                // Each iteration restarts the banner with the list built so far, so after the last
                // banner it shows all URLs with a 3000 ms delay. With no banners, start is not
                // called.
                mBanner.setImages(imageUrls).setImageLoader(new GlideImageLoader()).setOnBannerListener(HomeFragment.this).setDelayTime(3000).start();
            }
        }
        // 私募列表
        setPrivateProducts(homeData.getPrivateLists());
        // 公募列表
        setPublicProducts(homeData.getPublicLists());

        // Notifying only after both lists are refilled keeps each adapter from seeing a
        // half-filled list.
        privateAdapter.notifyDataSetChanged();
        publicAdapter.notifyDataSetChanged();
        stopRefreshing();
    }

    /**
     * 私募产品列表
     *
     * @param privateLists list
     */
    private void setPrivateProducts(List<HomeProduct> privateLists) {
        // Copies into the instance the adapter holds; assigning the incoming list instead would
        // leave the adapter showing the old one.
        privateProducts.clear();
        for (HomeProduct product : privateLists) {
            privateProducts.add(product);
        }
    }

    private void setPublicProducts(List<PublicProduct> publicLists) {
        publicProducts.clear();
        for (PublicProduct product : publicLists) {
            publicProducts.add(product);
        }
    }

    private void stopRefreshing() {
        refreshLayout.onRefreshComplete();
    }

    private void initView() {
        banners = new ArrayList<>();
        imageUrls = new ArrayList<>();
        privateProducts = new ArrayList<>();
        publicProducts = new ArrayList<>();
        // 宽高比2:1
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(mContext) / 2));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Public products scroll sideways, unlike the vertical private list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPublic.setLayoutManager(layoutManager);
        publicAdapter = new HomePublicAdapter(publicProducts);
        rvPublic.setAdapter(publicAdapter);
        publicAdapter.setOnItemClickListener(new HomePublicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, PublicProductDetailActivity.class);
                // Looks up the fund code of the clicked card in the shared list, at the adapter's
                // position.
                intent.putExtra("fundCode", publicProducts.get(position).getFundcode());
                startActivity(intent);
            }
        });
        rvPublic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card gets 16 dp on the left and 20 dp above and below; only the last card
                // also gets 16 dp on the right. The gaps between cards and at both ends are
                // therefore all 16 dp.
                if (parent.getChildLayoutPosition(view) == (publicProducts.size() - 1)) {
                    outRect.set((int) DensityUtils.dpToPx(16, mContext), (int) DensityUtils.dpToPx(20, mContext), (int) DensityUtils.dpToPx(16, mContext), (int) DensityUtils.dpToPx(20, mContext));
                } else {
                    outRect.set((int) DensityUtils.dpToPx(16, mContext), (int) DensityUtils.dpToPx(20, mContext), 0, (int) DensityUtils.dpToPx(20, mContext));
                }
            }
        });

        rvPrivate.setLayoutManager(new LinearLayoutManager(mContext));
        privateAdapter = new HomeAdapter(mContext, privateProducts);

        rvPrivate.setAdapter(privateAdapter);
        privateAdapter.setOnItemClickListener(new HomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Passes the row's project id and risk level straight through, with no risk
                    // lookup; openProductDetail ignores position.
                    openProductDetail(position, privateProducts.get(position).getProjectId(), privateProducts.get(position).getRiskLevel());
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onCheckItemClick(View view, int position) {
                // Stays 0 when the row name matches none of the first four types. A name equal to
                // productTypes[2] opens tab 2.
                int tabIndex = 0;
                if (privateProducts.get(position).getName().equals(productTypes[0])) {
                    tabIndex = 0;
                } else if (privateProducts.get(position).getName().equals(productTypes[1])) {
                    tabIndex = 1;
                } else if (privateProducts.get(position).getName().equals(productTypes[2])) {
                    tabIndex = 2;
                } else if (privateProducts.get(position).getName().equals(productTypes[3])) {
                    tabIndex = 3;
                }
                Intent intent = new Intent(mContext, ProductActivity.class);
                intent.putExtra("index", tabIndex);
                mContext.startActivity(intent);
            }
        });
        // The list scrolls with its enclosing scroll container instead of handling flings itself.
        rvPrivate.setNestedScrollingEnabled(false);
        rvPrivate.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Leaves a half-dp gap under each row as a divider.
                outRect.set(0, 0, 0, (int) DensityUtils.dpToPx(0.5f, mContext));
            }
        });

        // 刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On the first refresh the page just started by go() is left alone. Later
                // refreshes clear isError and reload.
                if (!skipWebReload) {
                    isError = false;
                    mAgentWeb.getLoader().reload();
                } else {
                    skipWebReload = false;
                }
                // Init is refetched on every refresh, whichever web branch ran.
                loadInitData();
            }
        });

        mBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the range is measured and the scroll listener registered
                // only once, on the first layout.
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerScrollRange = mBanner.getHeight() - toolbar.getHeight();
                // Registered only after the range is known, so onScroll never runs with the
                // default range of 0 before measurement.
                mToolbarScrollView.setOnObservableScrollViewListener(HomeFragment.this);
            }
        });
    }

    private void initAgentWeb() {
        // Must be set before loadCachedData calls autoRefresh.
        skipWebReload = true;
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Visibility is decided only at 80 percent progress or later. A main-frame error
                // hides the container; otherwise it is shown.
                if (newProgress >= 80) {
                    if (isError) {
                        mWebContainer.setVisibility(View.GONE);
                    } else {
                        mWebContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mAgentWeb = AgentWeb.with(mContext)
                .setAgentWebParent(mWebContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .setSecutityType(AgentWeb.SecurityType.strict)
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.d("webUrl = " + url);
                        Uri uri = Uri.parse(url);
                        if ("jpym".equals(uri.getScheme())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, WebPageActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only main-frame failures count, so a failing image or script doesn't
                        // hide the container.
                        if (request.isForMainFrame()) {
                            isError = true;
                        }
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                        if (request.isForMainFrame()) {
                            isError = true;
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Cleared at each page start, so an earlier failure doesn't hide a page
                        // that now loads.
                        isError = false;
                        webPageLoading = true;
                        // 30 秒计时，回调中不做处理
                        Observable.timer(30L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {

                                    }
                                });
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        webPageLoading = false;
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (newProgress >= 80) {
                            if (isError) {
                                mWebContainer.setVisibility(View.GONE);
                            } else {
                                mWebContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go("https://cms.wealthapp.example/api.php?op=app");
        // Clears the web cache right after the load is started.
        mAgentWeb.clearWebCache();
        WebView webView = mAgentWeb.getWebCreator().get();
        // Sets layer type none and blocks file-URL pages from reading other file URLs.
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
    }

    /**
     * 从Banner打开商品，前置风险评估的判断（首页的商品打开不需要风评判断）
     *
     * @param productId productId
     */
    private void checkRiskAndOpen(final int position, final long productId) {
        // Fetches the product's risk level from the server, then opens the detail with it; a
        // failure is only logged and nothing opens.
        Observable<HttpResult<FavorRisk>> call = ApiClient.getApiService().getFavorRisk(productId);
        RequestManager.getInstance().execute(call, new ApiSubscriber(getActivity()) {
            @Override
            protected void onSuccess(Object result) {
                onRiskLoaded((FavorRisk) result);
            }

            protected void onRiskLoaded(FavorRisk resultData) {
                int riskLevel = resultData.getRiskLevel();
                openProductDetail(position, productId, riskLevel);
            }

            @Override
            protected void onFailure(ErrorType errorType, String code, String message) {
                Logger.e(message);
            }
        }, true, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.TRANDITIONAL);
    }

    @Override
    public void OnBannerClick(int position) {
        // The target string is read as a URI first, whatever the target type.
        String url = banners.get(position).getTarget();
        Logger.d("OnBannerClick, url(target) = " + url);
        Uri uri = Uri.parse(url);
        // A "jpym" scheme wins over targetType. Otherwise type 2 treats the target as a numeric
        // product id, type 3 as a web URL, and any other type does nothing.
        if ("jpym".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            // 产品ID
            if (banners.get(position).getTargetType() == 2) {
                String productId = banners.get(position).getTarget();
                Logger.d("OnBannerClick, projectId = " + productId);
                if (!TextUtils.isEmpty(productId)) {
                    try {
                        // For example, target "1024" becomes 1024L and goes through the risk
                        // check. A non-numeric target throws NumberFormatException, which is
                        // caught and logged.
                        long projectId = Long.parseLong(productId);
                        checkRiskAndOpen(position, projectId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (banners.get(position).getTargetType() == 3) {
                Logger.d("OnBannerClick, url = " + url);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, WebPageActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        }
    }

    private void openProductDetail(int position, long projectId, int riskLevel) {
        // Position is not forwarded; only the id and risk level reach ProductOpener.
        ProductOpener.openProductDetail(mContext, projectId, riskLevel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each return to the screen, checks the gesture password, reloads the badge count and
        // resumes the WebView.
        checkGestureLock();
        loadMessageCount();
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().get().onResume();
        }
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            // Pauses the WebView before the fragment pauses.
            mAgentWeb.getWebCreator().get().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            WebView webView = mAgentWeb.getWebCreator().get();
            // Detaches the WebView from its parent before destroying it. Nulling mAgentWeb makes
            // the lifecycle guards skip it until initAgentWeb runs again.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            mAgentWeb = null;
        }
        super.onDestroyView();
    }

    private void checkGestureLock() {
        // The validity flag is stored per user, so userId "42" reads key "isGestureValid42" and
        // defaults to true.
        String userId = (String) Hawk.get("userId", "");
        boolean isValid = (boolean) Hawk.get("isGestureValid" + userId, true);

        // 手势密码无效
        if (!isValid) {
            DialogUtils.showConfirmCancelDialog(mContext, null, getString(R.string.alert_invalid_gesture_password), getString(R.string.btn_going_setting), getString(R.string.btn_next_time), new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm(Object object) {
                    Intent intent = new Intent(mContext, GestureLockActivity.class);
                    intent.putExtra("entryType", PasswordScene.SETTING.ordinal());
                    startActivity(intent);
                }
            });
            // Written back as true right after the dialog shows, so the prompt appears once until
            // something stores false again.
            Hawk.put("isGestureValid" + userId, true);
        }
    }

    @OnClick({
            R.id.tv_customer_service,
            R.id.fl_message,
            R.id.ll_mine,
            R.id.ll_public,
            R.id.ll_ybr_more,
            R.id.ll_event,
            R.id.ll_certification_center,
            R.id.ll_jpclub,
            R.id.ll_jevent,
            R.id.ll_public_click_more,
            R.id.ll_check_more
    })
    public void homeClick(View view) {
        // One handler for all ButterKnife-bound click targets, dispatched on view id.
        switch (view.getId()) {
            case R.id.tv_customer_service:// 在线客服
                Intent intent = new Intent(mContext, CustomerServiceActivity.class);
                intent.putExtra("styleId", 1);
                startActivity(intent);
                break;
            case R.id.fl_message:// 消息中心
                // Marks messages read only when the badge is positive, then opens the message
                // centre either way.
                if (badgeCount > 0) {
                    clearMessageBadge();
                }
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ll_certification_center:
                startActivity(new Intent(getActivity(), AuthenticationCenterActivity.class));
                break;
            case R.id.ll_jevent:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), WebPageActivity.class);
                intent1.putExtra("url", "https://inves-web.wealthapp.example//enroll.html#/");
                // web_type tells WebPageActivity which page is being opened.
                intent1.putExtra("web_type", "jevent");
                startActivity(intent1);
                break;
            case R.id.ll_jpclub:
                // The club page needs full authorization. Otherwise the dialog shows
                // certification, risk and planner status, and confirming opens the authentication
                // centre.
                if (UserManager.isFullyAuthorized()) {
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), WebPageActivity.class);
                    intent2.putExtra("url", "https://inves-web.wealthapp.example//2.23.0/index.html#/jPlus/jplusClub/");
                    intent2.putExtra("web_type", "jclub");
                    startActivity(intent2);
                } else {
                    DialogUtils.showCheckDialog(mContext, UserManager.isCertificationPassed(), UserManager.isRiskAssessed(), UserManager.isPlannerBound(), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            startActivity(new Intent(mContext, AuthenticationCenterActivity.class));
                        }
                    });
                }
                break;
            case R.id.ll_event:
                startActivity(new Intent(mContext, EventCenterActivity.class));
                break;
            case R.id.ll_public:
                startActivity(new Intent(mContext, PublicHomeActivity.class));
                break;
            case R.id.ll_public_click_more:
                Intent intent3 = new Intent();
                intent3.setClass(mContext, PublicRankActivity.class);
                intent3.putExtra("publicTab", 0);
                startActivity(intent3);
                break;
            case R.id.ll_mine:
                // Casts the host to MainActivity, which any other host would fail. It switches
                // tabs by name instead of starting an activity.
                int tabIndex = ((MainActivity) mContext).tabIndexOf("home");
                ((MainActivity) mContext).selectTab(tabIndex);
                break;
            case R.id.ll_ybr_more:
                mContext.startActivity(new Intent(mContext, YbrActivity.class));
                break;
            case R.id.ll_check_more:
                int tabIndex2 = ((MainActivity) mContext).tabIndexOf("project");
                ((MainActivity) mContext).selectTab(tabIndex2);
                break;

            default:
                break;

        }
    }

    /**
     * 滚动处理，达到渐变的效果
     *
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // At the top, the toolbar is transparent, the title is hidden and the message background
        // is shown. Between 0 and bannerScrollRange, alpha grows linearly. At or past the range,
        // the toolbar is opaque.
        if (t <= 0) {
            toolbar.getBackground().setAlpha(0);
            toolbarTitle.setVisibility(View.GONE);
            viewMessageBg.setVisibility(View.VISIBLE);
        } else if (t > 0 && t < bannerScrollRange) {
            // With a range of 372, the title appears beyond 124 (integer division). In this band
            // it is only ever shown, so scrolling back up keeps it visible until the top.
            if (t > (bannerScrollRange / 3)) {
                toolbarTitle.setVisibility(View.VISIBLE);
            }
            // For example, t = 100 with a range of 372 gives 68.5, truncated to 68; t = 200 gives
            // 137.
            float alpha = ((float) t / bannerScrollRange) * 255;
            toolbar.getBackground().setAlpha((int) alpha);
            viewMessageBg.setVisibility(View.INVISIBLE);
        } else {
            toolbar.getBackground().setAlpha(255);
            toolbarTitle.setVisibility(View.VISIBLE);
            viewMessageBg.setVisibility(View.INVISIBLE);
        }
    }

}
