/*
 * Shows the launch screen, with an ad image if a cached ad is currently active, then navigates
 * after three seconds. The next screen depends on stored flags: the activity simply finishes when
 * opened from gesture unlock, shows the welcome guide on first open, shows login when no auth
 * token is stored, and otherwise opens the main screen. Tapping the ad navigates at once and then
 * opens the ad's target. adClicked stops the timer from navigating a second time.
 */
package com.dorrefen.investment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dorrefen.investment.bean.init.SplashAdInfo;
import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.StatusBarUtils;

import java.util.List;

/**
 * 启动界面
 */
public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.image_ad)
    ImageView imageAd;
    /**
     * Target of the last active ad found by loadSplashAd. It stays null when no ad applies, which
     * makes ad taps do nothing.
     */
    private String targetUrl;
    private boolean adClicked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        // 广告图
        loadSplashAd();

        // 倒计时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad was tapped first, navigateNext has already run, so the timer does
                // nothing.
                if (!adClicked) {
                    navigateNext();
                }
            }
        }, 3000L);
    }

    /**
     * Empty on purpose in effect: back is ignored, so the splash cannot be dismissed before
     * navigation.
     */
    @Override
    public void onBackPressed() {

    }

    private void navigateNext() {
        boolean isGestureOpen = Hawk.get("isFromGestureSplash", false);
        // This path finishes without starting anything, returning to whatever activity lies
        // beneath.
        if (isGestureOpen) { // 当从手势解锁进来，则关闭SplashActivity，并且不用跳转到登录页面
            finish();
        } else { // 判断两个东西，一个是引导页，一个是登录。
            // The guide shows only while appFirstOpen is unset or true and no appVersion is
            // stored. Otherwise the stored auth token decides between login and main.
            if (Hawk.get("appFirstOpen", true)
                    && "".equals(Hawk.get("appVersion", ""))) {
                openWelcomeGuide();
            } else {
                if (TextUtils.isEmpty(Hawk.get("x-auth-token", ""))) {
                    openLogin();
                } else {
                    openMainAndFinish(getIntent());
                }
            }
        }
    }

    private void loadSplashAd() {
        // Ad times are compared in seconds. An ad shows when now lies strictly between begintime
        // and endtime and publishstatus is "1". When several qualify, the loop continues, so the
        // last one's image and target win.
        List<SplashAdInfo> splashAdInfoS = Hawk.get("splashAdInfoS");
        if (splashAdInfoS != null) {
            try {
                for (SplashAdInfo ad : splashAdInfoS) {
                    long time = System.currentTimeMillis() / 1000;
                    long beginTime = Long.valueOf(ad.getBegintime());
                    long endTime = Long.valueOf(ad.getEndtime());
                    if (beginTime < time && time < endTime && "1".equals(ad.getPublishstatus())) {
                        imageAd.setVisibility(View.VISIBLE);
                        GlideImageLoader.loadImageCacheAll(this, ad.getImageurl(), imageAd);
                        targetUrl = ad.getTargeturl();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.image_ad)
    public void onClickAd() {

        // navigateNext runs before the ad target starts, so the ad page or jpym link opens on top
        // of the next screen rather than the splash.
        if (!TextUtils.isEmpty(targetUrl)) {
            adClicked = true;
            navigateNext();
            Uri uri = Uri.parse(targetUrl);
            if ("jpym".equals(uri.getScheme())) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", targetUrl);
                startActivity(intent);
            }
        }
    }

    private void openWelcomeGuide() {
        startActivity(new Intent(SplashActivity.this,
            WelcomeGuideActivity.class));
        finish();
    }

    private void openLogin() {
        startActivity(new Intent(SplashActivity.this,
            LoginActivity.class));
        finish();
    }

    private void openMainAndFinish(Intent intent) {

        // getRunningTasks(1) returns only the front task. If MainActivity is already its top
        // activity, the splash just finishes and no second main screen is started.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        //使用getRunningTasks()，可以获取当前Activity栈的运行的最大数量值。传递1时会过滤其他Activity，只是获取最近的那个。
        List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
        //获取该去顶Activity的信息。
        ActivityManager.RunningTaskInfo map = runningTasks.get(0);
        //获取当前Activity栈的最新那个Activity。
        ComponentName componentName = map.topActivity;
        //判断，是否是主界面。如果不是，加载主页面。
        if (!componentName.getClassName().equals("com.dorrefen.investment.MainActivity")) {
            Intent mainintent = new Intent(SplashActivity.this, MainActivity.class);

            // Forwards the incoming "extra_bundle", so a tab target passed to the splash reaches
            // MainActivity.
            if (intent.getBundleExtra("extra_bundle") != null) {
                mainintent.putExtra("extra_bundle",
                        intent.getBundleExtra("extra_bundle"));
            }

            startActivity(mainintent);
        }

        finish();
    }
}
