/*
 * Hosts the four bottom tabs and swaps their fragments in one content container, hiding the
 * previous fragment whenever another is shown. onCreate builds the tabs and the home fragment
 * first, then routes any target carried in the launch intent, then starts background work: init
 * data, static web resources and analytics identifiers. When init data arrives, it starts
 * follow-up requests for a promotional pop-up, bottom-tab configuration and splash ads, and their
 * results are cached in Hawk under fixed keys. currentFragment is the state shared by
 * initFirstFragment, switchFragment and the tab listener. Intent routing and tab selection both go
 * through switchFragment.
 */
package com.dorrefen.investment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Observable;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
import com.prilania.cysdk.collection.CollectionManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.previewlibrary.ZoomMediaLoader;
import com.dorrefen.investment.net.ApiClient;
import com.dorrefen.investment.net.ApiSubscriber;
import com.dorrefen.investment.net.RequestManager;
import com.dorrefen.investment.api.install.DownloadHelper;
import com.dorrefen.investment.base.ActivityState;
import com.dorrefen.investment.bean.home.BottomTab;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.init.PopWindow;
import com.dorrefen.investment.bean.init.SplashAdInfo;
import com.dorrefen.investment.helper.CountryHelper;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.ResourceDownloader;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.mine.MineFragment;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.enums.TransactionMode;
import com.dorrefen.investment.push.PushAliasHelper;
import com.dorrefen.investment.publicoffering.product.PublicHomeFragment;
import com.dorrefen.investment.publicoffering.product.PublicRankFragment;
import com.dorrefen.investment.publicoffering.product.PublicWDTFragment;
import com.dorrefen.investment.utils.AnalyticsUtils;
import com.dorrefen.investment.utils.AppStateUtils;
import com.dorrefen.investment.utils.DateUtils;
import com.dorrefen.investment.utils.FileHelper;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.GlidePreviewLoader;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity  {

    @BindView(R.id.tab_layout)
    TabLayout mTablayout;
    private PublicHomeFragment homeFragment;
    private PublicRankFragment rankFragment;
     private MineFragment mineFragment;
    private TabLayout.Tab homeTab;
    private TabLayout.Tab investTab;
    private TabLayout.Tab infoTab;
    private TabLayout.Tab mineTab;
    private ImageView ivHomeIcon;
    private ImageView ivInvestIcon;
    private ImageView ivInfo;
    private ImageView ivMineIcon;
    private TextView tvHomeTitle;
    private TextView tvInvestTitle;
    private TextView tvInfo;
    private TextView tvMineTitle;
    /**
     * Positions of the home, product-rank and mine tabs, set in initTabs to 0, 1 and 3. The info
     * tab at position 2 has no field and is addressed by its literal index.
     */
    private int homeTabIndex, projectTabIndex,  assetsTabIndex;
    private Toast exitToast;
    /**
     * True for the two seconds after a first back press; a second press while it is set finishes
     * the activity.
     */
    private boolean exitTipShown;
    /**
     * Fragment now shown in content_layout. switchFragment compares against it by identity and
     * hides it before showing the next one.
     */
    private Fragment currentFragment;
    private String lastTarget = "";
    /**
     * Last Init result from InitManager, stored only on success.
     */
    private Init initData;

    private PublicWDTFragment wdtFragment;
    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected void initViews() {
        divider.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the Glide-backed preview loader with ZoomMediaLoader before any layout or
        // fragment is created.
        ZoomMediaLoader.getInstance().init(new GlidePreviewLoader());
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView and precede initTabs, which dereferences mTablayout.
        ButterKnife.bind(this);
        StatusBarUtils.setDarkStatusBar(this);
        initTabs();
        // Tabs and fragments must exist before handleIntent switches to one of them and selects
        // its tab. initFirstFragment also sets currentFragment, which switchFragment needs as the
        // fragment to hide.
        initFirstFragment();
        handleIntent(getIntent());
        loadInitData();
        loadWebResources();
        // getInstance is called, and its result dropped, before the static setUid call that tags
        // collection with the current operator id.
        CollectionManager.getInstance();
        CollectionManager.setUid(String.valueOf(UserManager.getUser().getOperatorId()));
        // Stores the current time under appUserUseTime each time this activity is created.
        Hawk.put("appUserUseTime", DateUtils.getCurrentTime());
    }

    /**
     * Downloads three static web assets (common.js, index.js and index.css) under a fixed version
     * path. The base comes from the static.base.url system property, or the built-in default when
     * it is unset. Each download receives this activity and lifecycleSubject.
     */
    private void loadWebResources() {
        String url;
        String base = System.getProperty("static.base.url", "https://static.example/");
        url = base + "/2.23.0/common.js";
        ResourceDownloader.download(this,lifecycleSubject,url);
        url = base + "/2.23.0/index.js";
        ResourceDownloader.download(this,lifecycleSubject,url);
        url = base + "/2.23.0/index.css";
        ResourceDownloader.download(this,lifecycleSubject,url);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // Routes an intent delivered to this existing instance through the same handleIntent used
        // in onCreate, after the VdsAgent hook has seen it.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Two-step exit: the first press shows a toast and arms exitTipShown, and a second press
        // within about two seconds calls finish. Example: presses at 0 ms and 1500 ms exit.
        // Presses at 0 ms and 2500 ms show the toast twice, because the timer cleared the flag at
        // 2000 ms.
        if (!exitTipShown) {
            exitTipShown = true;
            // One toast is created lazily and reused for every later press.
            if (exitToast == null) {
                exitToast = Toast.makeText(this, "再次单击“返回键”将退出程序", Toast.LENGTH_SHORT);
            }
            exitToast.show();
            VdsAgent.showToast(exitToast);
            // Reset the exit tip after two seconds
            Observable
                    .timer(2000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // observeOn places this write on the main thread, the same thread that
                            // reads the flag in onBackPressed.
                            exitTipShown = false;
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the cached toast so it does not stay on screen after the activity is gone.
        if (exitToast != null) {
            exitToast.cancel();
        }
    }

    private void loadInitData() {
        Object token  = Hawk.get("x-auth-token");
        // Logs only whether a token is stored, never its value.
        com.orhanobut.logger.Logger.d("TOKEN = "+(token != null ? "<hidden>" : "null"));

        // Failures are ignored, so without a successful Init none of the pop-up, tab, splash or
        // country loads run.
        InitManager.fetchInitInfo(this, false, lifecycleSubject, new InitManager.InitCallback() {
            @Override
            public void onInitSuccess(Init init) {
                // Order on success: the Init is kept, then the analytics user id and push alias
                // are set. Pop windows, bottom tabs and splash ads are then requested with URLs
                // taken from the Init, and the country dictionary loads last.
                initData = init;

                    AnalyticsUtils.setUserId(init.getUser().getOperatorId());
                    JPushInterface.setAlias(MainActivity.this, 0, PushAliasHelper.getAlias());
                loadPopWindows(init.getAdUrlList());
                loadBottomTabs(init.getMenus());
                loadSplashAds(init.getStartPageList());
                checkStartupDialogs();
            }

            @Override
            public void onInitFailed(ErrorType errorType, String message) {
            }
        });

    }

    private void checkStartupDialogs() {
        // Loads the country dictionary through CountryHelper with false and no callback.
        CountryHelper.loadCountryDictionary(this, false,null);
    }

    private void loadPopWindows(String adUrl) {

        // A null or empty URL skips the request. That path and a failed request both end in
        // onPopWindowDone, while a successful response goes to handlePopWindows.
        if(adUrl == null || "".equals(adUrl)){
            onPopWindowDone();
            return;
        }
        Observable<List<PopWindow>> request = ApiClient.getApiService().fetchPopWindows(adUrl);

        RequestManager.getInstance().execute(request, new ApiSubscriber<List<PopWindow>>(this) {
            @Override
            protected void onSuccess(List<PopWindow> data) {
                handlePopWindows(data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String response, String message) {
                com.orhanobut.logger.Logger.d(message);
                onPopWindowDone();
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, false, TransactionMode.HAL);
    }

    protected void handlePopWindows(List<PopWindow> data) {
        // Shows at most one pop window: the first entry, in list order, whose begin and end times
        // (in seconds) strictly surround now, whose publish status is "1" and which has an image
        // URL. Example: with begin 100 and end 200, now 150 qualifies, but now 200 does not,
        // because both bounds are exclusive.
        com.orhanobut.logger.Logger.d("PopWindow = "+data.size());
        // Now is read once, converted to whole seconds, so it matches the unit of the server's
        // begin and end times.
        long beginTime, endTime, current = System.currentTimeMillis() / 1000;
        for (PopWindow popWindow : data) {
            beginTime = Long.parseLong(popWindow.getBeginTime());
            endTime = Long.parseLong(popWindow.getEndTime());

            if (beginTime < current && current < endTime
                    && "1".equals(popWindow.getPublishStatus()) && popWindow.getImageUrl() != null) {
                showPopWindow(popWindow);
                break;
            }
        }
    }

    private void showPopWindow(final PopWindow popWindow) {
        // Rechecks the time window and status, then loads the image as a bitmap. It writes the
        // bitmap to a PNG file on an io thread and, back on the main thread, shows PopWindowDialog
        // with the saved file path.
        long beginTime, endTime, current = System.currentTimeMillis() / 1000;
        try {
            beginTime = Long.parseLong(popWindow.getBeginTime());
            endTime = Long.parseLong(popWindow.getEndTime());
            if (beginTime < current && current < endTime
                    && "1".equals(popWindow.getPublishStatus()) ) {

                GlideImageLoader.loadBitmapTarget(this, popWindow.getImageUrl(), new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        Observable.just(resource)
                                .map(new rx.functions.Func1<Bitmap, String>() {
                                    @Override
                                    public String call(Bitmap bitmap) {
                                        return FileHelper.saveBitmapAsPng(MainActivity.this, bitmap);
                                    }
                                })
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.functions.Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        // The dialog is shown only when saving returned a
                                        // non-empty path and the app is in the foreground.
                                        // Otherwise nothing is shown and onPopWindowDone is not
                                        // called.
                                        if (!TextUtils.isEmpty(s) && AppStateUtils.isAppInForeground(MainActivity.this)) {
                                            PopWindowDialog dialog = PopWindowDialog.newInstance(
                                                    popWindow.getTitle(), s, popWindow.getTargetUrl());
                                            FragmentManager manager = getSupportFragmentManager();
                                            dialog.show(manager, "popwindow");
                                            VdsAgent.showDialogFragment(dialog,manager,"popwindow");
                                            onPopWindowDone();
                                        }
                                    }
                                });
                    }
                });

            } else {
                onPopWindowDone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPopWindowDone() {
    }

    private void handleIntent(Intent intent) {
        // Reads a target string from the Bundle under extra_bundle. A missing bundle, an empty
        // target or an unknown value leaves the current tab alone. The profile target selects the
        // mine tab and then opens ProfileActivity on top of it.
        Bundle extraBundle = intent.getBundleExtra("extra_bundle");
        if (extraBundle == null) return;
        String target = extraBundle.getString("target");
        if (TextUtils.isEmpty(target)) return;
        if ("home".equals(target)) {
            // switchFragment runs before select, so currentFragment already matches when the tab
            // listener calls switchFragment again, and that second call does nothing.
            switchFragment(homeFragment);
            mTablayout.getTabAt(homeTabIndex).select();
        } else if ("publicRank".equals(target)) {
            switchFragment(rankFragment);
            mTablayout.getTabAt(projectTabIndex).select();
        } else if ("assets".equals(target)) {
            switchFragment(mineFragment);
            mTablayout.getTabAt(assetsTabIndex).select();
        } else if ("profile".equals(target)) {
            switchFragment(mineFragment);
            mTablayout.getTabAt(assetsTabIndex).select();
            startActivity(new Intent(this, ProfileActivity.class));
        }
    }

    private void initFirstFragment() {
        // replace clears whatever content_layout holds and puts the home fragment there. Recording
        // it as currentFragment gives the first switchFragment a fragment to hide. initTabs has
        // already created homeFragment, so the null check creates one only if it has not.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) homeFragment = new PublicHomeFragment();
        currentFragment = homeFragment;
        PublicHomeFragment fragment = homeFragment;
        FragmentTransaction replaceTransaction = transaction.replace(R.id.content_layout, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.content_layout, fragment, replaceTransaction);
        replaceTransaction.commit();
    }

    private void loadBottomTabs(String menusUrl) {
        // Requests the bottom-tab configuration from the URL in the Init data and passes it to
        // cacheBottomTabs. A failure leaves the cached configuration untouched.
        Observable<List<BottomTab>> request = ApiClient.getApiService().fetchBottomTabs(menusUrl);
        RequestManager.getInstance().execute(request, new ApiSubscriber<List<BottomTab>>(this) {
            @Override
            protected void onSuccess(List<BottomTab> data) {
                cacheBottomTabs(data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String response, String message) {

            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    private void loadSplashAds(String adsUrl) {
        Observable<List<SplashAdInfo>> request = ApiClient.getApiService().fetchSplashAds(adsUrl);
        RequestManager.getInstance().execute(request, new ApiSubscriber<List<SplashAdInfo>>(this) {
            @Override
            protected void onSuccess(List<SplashAdInfo> data) {
                handleSplashAds(data);
            }

            @Override
            protected void onFailure(ErrorType errorType, String response, String message) {
                // On failure the cached splash list is cleared by storing null, unlike
                // loadBottomTabs, which keeps its previous cache.
                Hawk.put("splashAdInfoS", null);
            }
        }, false, ProductListType.DEFAULT, ActivityState.DESTROY, lifecycleSubject, false, true, TransactionMode.HAL);
    }

    protected void handleSplashAds(List<SplashAdInfo> data) {
        // A non-null list is cached whole under splashAdInfoS, and the image for each entry with a
        // non-null URL is loaded with Integer.MIN_VALUE for both sizes. A null list clears the
        // key.
        if (data != null) {
            Hawk.put("splashAdInfoS", data);
            for (SplashAdInfo ad : data) {
                if (ad.getImageurl() != null) {
                    GlideImageLoader.loadResized(this, ad.getImageurl(), Integer.MIN_VALUE, Integer.MIN_VALUE);
                }
            }
        } else {
            Hawk.put("splashAdInfoS", null);
        }
    }

    private void cacheBottomTabs(List<BottomTab> tabs) {
        // Keeps only tabs whose time window strictly surrounds now (in seconds) and whose publish
        // status is "1". Example: of three tabs, one unpublished and one already ended, only the
        // third is kept.
        List<BottomTab> enabledTabs = new ArrayList<>();
        long beginTime, endTime, current = System.currentTimeMillis() / 1000;
        for (int i = 0; i < tabs.size(); i++) {
            BottomTab bottomTab = tabs.get(i);
            beginTime = Long.parseLong(bottomTab.getBeginTime());
            endTime = Long.parseLong(bottomTab.getEndTime());
            if (beginTime < current && endTime > current
                    && "1".equals(bottomTab.getPublishStatus())) {
                enabledTabs.add(bottomTab);
            }
        }
        // With no survivors, null is stored under bottomTabConfigs in place of an empty list.
        if (enabledTabs.size() == 0) {
            Hawk.put("bottomTabConfigs", null);
        } else {
            // 提前加载底部导航Tab图标
            Observable
                    .from(enabledTabs)
                    .map(new rx.functions.Func1<BottomTab, Object>() {
                        @Override
                        public Object call(BottomTab bottomTab) {
                            GlideImageLoader.loadResized(MainActivity.this, bottomTab.getIconUrl(), 72, 72);
                            GlideImageLoader.loadResized(MainActivity.this, bottomTab.getSelectedIconUrl(), 72, 72);
                            return null;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<Object>() {
                        @Override
                        public void call(Object o) {

                        }
                    });

            // The filtered list is stored at once, without waiting for the icon loads to finish.
            Hawk.put("bottomTabConfigs", enabledTabs);
        }
    }

    /**
     * 初始化选项卡
     */
    private void initTabs() {
        // Creates all four fragments up front. switchFragment adds each one to content_layout the
        // first time it is shown, and after that only hides and shows it.
        homeFragment = new PublicHomeFragment();
        rankFragment = new PublicRankFragment();
        wdtFragment = new PublicWDTFragment();
        mineFragment = new MineFragment();

        homeTabIndex = 0;
        projectTabIndex = 1;
        assetsTabIndex = 3;

        // Four empty tabs are added before getTabAt is used, since getTabAt returns null for a
        // position with no tab.
        mTablayout.addTab(mTablayout.newTab());
        mTablayout.addTab(mTablayout.newTab());
        mTablayout.addTab(mTablayout.newTab());
        mTablayout.addTab(mTablayout.newTab());

        homeTab = mTablayout.getTabAt(homeTabIndex);
        homeTab.setCustomView(R.layout.custom_tab);
        ivHomeIcon = (ImageView) homeTab.getCustomView().findViewById(R.id.iv_icon);
        tvHomeTitle = (TextView) homeTab.getCustomView().findViewById(R.id.tv_title);
        // Home starts with its selected icon and colour to match the fragment placed by
        // initFirstFragment. The other tabs set only their plain icon and title.
        ivHomeIcon.setImageResource(R.drawable.ic_home_selected);
        tvHomeTitle.setText(R.string.home);
        tvHomeTitle.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.tab_selected));

        investTab = mTablayout.getTabAt(projectTabIndex);
        investTab.setCustomView(R.layout.custom_tab);
        ivInvestIcon = (ImageView) investTab.getCustomView().findViewById(R.id.iv_icon);
        tvInvestTitle = (TextView) investTab.getCustomView().findViewById(R.id.tv_title);
        ivInvestIcon.setImageResource(R.drawable.ic_product);
        tvInvestTitle.setText(R.string.investment);

        infoTab = mTablayout.getTabAt(2);
        infoTab.setCustomView(R.layout.custom_tab);
        ivInfo = (ImageView) infoTab.getCustomView().findViewById(R.id.iv_icon);
        tvInfo = (TextView) infoTab.getCustomView().findViewById(R.id.tv_title);
        ivInfo.setImageResource(R.drawable.ic_info);
        tvInfo.setText(R.string.wdt);

        mineTab = mTablayout.getTabAt(assetsTabIndex);
        mineTab.setCustomView(R.layout.custom_tab);
        ivMineIcon = (ImageView) mineTab.getCustomView().findViewById(R.id.iv_icon);
        tvMineTitle = (TextView) mineTab.getCustomView().findViewById(R.id.tv_title);
        ivMineIcon.setImageResource(R.drawable.ic_mine);
        tvMineTitle.setText(R.string.mine);

        // The listener compares tabs by identity against getTabAt(0) to getTabAt(3), so it follows
        // fixed positions rather than the index fields. Selecting a tab switches the fragment,
        // sets the status bar (light for home and rank, dark for info and mine) and applies the
        // selected icon and colour. Unselecting restores the plain icon and unselected colour, and
        // reselecting does nothing.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab == mTablayout.getTabAt(0)) {
                    StatusBarUtils.setLightMode(MainActivity.this);
                    switchFragment(homeFragment);
                    ivHomeIcon.setImageResource(R.drawable.ic_home_selected);
                    tvHomeTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_selected));
                } else if (tab == mTablayout.getTabAt(1)) {
                    StatusBarUtils.setLightMode(MainActivity.this);
                    switchFragment(rankFragment);

                    ivInvestIcon.setImageResource(R.drawable.ic_product_selected);
                    tvInvestTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_selected));
                } else if (tab == mTablayout.getTabAt(2)) {
                    StatusBarUtils.setDarkStatusBar(MainActivity.this);
                    switchFragment(wdtFragment);

                    ivInfo.setImageResource(R.drawable.ic_info_selected);
                    tvInfo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_selected));
                } else if (tab == mTablayout.getTabAt(3)) {
                    StatusBarUtils.setDarkStatusBar(MainActivity.this);
                    switchFragment(mineFragment);
                    ivMineIcon.setImageResource(R.drawable.ic_mine_selected);
                    tvMineTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_selected));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == mTablayout.getTabAt(0)) {

                    ivHomeIcon.setImageResource(R.drawable.ic_home);
                    tvHomeTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected));
                } else if (tab == mTablayout.getTabAt(1)) {

                    ivInvestIcon.setImageResource(R.drawable.ic_product);
                    tvInvestTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected));
                } else if (tab == mTablayout.getTabAt(2)) {
                    ivInfo.setImageResource(R.drawable.ic_info);
                    tvInfo.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected));
                } else if (tab == mTablayout.getTabAt(3)) {

                    ivMineIcon.setImageResource(R.drawable.ic_mine);
                    tvMineTitle.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tab_unselected));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void switchFragment(Fragment fragment) {

        // Does nothing when the fragment is already current. Otherwise it hides the previous
        // fragment, then shows the target if it was added before or adds it to content_layout if
        // not, so each fragment is added once and stays alive while hidden.
        if (currentFragment != fragment) {
            Fragment lastFragment = currentFragment;
            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                FragmentTransaction hideTransaction = transaction.hide(lastFragment);
                FragmentTransaction showTransaction = hideTransaction.show(fragment);
                VdsAgent.onFragmentShow(hideTransaction, fragment, showTransaction);
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // is saved, for example from onNewIntent. A change committed that late is dropped
                // if the activity is recreated.
                showTransaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction hideTransaction = transaction.hide(lastFragment);
                FragmentTransaction addTransaction = hideTransaction.add(R.id.content_layout, fragment);
                VdsAgent.onFragmentTransactionAdd(hideTransaction, R.id.content_layout, fragment, addTransaction);
                addTransaction.commitAllowingStateLoss();
            }
        }

    }

    /**
     * Selects the tab at projectTabIndex, which fires the listener and shows the rank fragment
     * unless that tab is already selected.
     */
    public void selectProjectTab(int index) {
        mTablayout.getTabAt(projectTabIndex).select();
    }

    /**
     * index must be between 0 and 3. getTabAt returns null outside that range, and select then
     * throws NullPointerException.
     */
    public void selectTab(int index){
        mTablayout.getTabAt(index).select();
    }

    /**
     * Maps a target name to a tab position: index gives 0, project gives 1, and any other value,
     * null included, gives the mine tab at 3.
     */
    public int tabIndexOf(String target) {
        if ("index".equals(target)) {
            return homeTabIndex;
        } else if ("project".equals(target)) {
            return projectTabIndex;
        } else {
            return assetsTabIndex;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two request codes when the result is RESULT_OK. Code 1 selects the rank tab.
        // Code 4097 installs the downloaded APK on Android O and later, if the app may now request
        // package installs; below O, or without that permission, nothing happens. Every other
        // result, including these codes with a non-OK result, goes to super.
        if (resultCode == RESULT_OK && requestCode == 1) {
            selectProjectTab(0);
        }else if (resultCode == RESULT_OK && requestCode == 4097) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (hasInstallPermission) DownloadHelper.installApk(this, DownloadHelper.getApkPath());
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
