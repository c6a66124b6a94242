/*
 * First-run guide screen: a pager over three guide fragments, with a user-agreement dialog shown
 * as soon as the views are set up. The dialog text carries two tappable spans. Each span opens
 * WebPageActivity with a title and a page address in the intent extras. The dialog's confirm
 * callback does nothing here, while its cancel callback finishes the activity.
 */
package com.dorrefen.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.utils.ClickableSpanUtils;
import com.dorrefen.investment.utils.DialogUtils;
import com.dorrefen.investment.utils.StatusBarUtils;
import com.dorrefen.investment.view.welcome.GuideFragment1;
import com.dorrefen.investment.view.welcome.GuideFragment2;
import com.dorrefen.investment.view.welcome.GuideFragment3;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AppCompatActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Built once in initView; the adapter reads it for both the page lookup and the page count.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // Must follow setContentView so that view_pager can be found and assigned to mViewPager.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new GuideFragment1());
        fragments.add(new GuideFragment2());
        fragments.add(new GuideFragment3());
        // Pages map one-to-one onto the list, so there are three pages in the order they were
        // added.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Shown each time onCreate runs, including when the activity is recreated.
        showAgreementDialog();
    }

    private void showAgreementDialog() {
        // 73-79 与 80-86 为文案中两处可点击链接的位置
        DialogUtils.showSpannableConfirmCancelDialog(this, "用户协议和隐私政策",
                ClickableSpanUtils.buildDoubleLinkSpan(this.getString(R.string.splash_private_content), ContextCompat.getColor(this, R.color.text_blue),
                        73, 79, 80, 86,
                        new ClickableSpanUtils.ClickCallback() {
                            @Override
                            public void onClick() {
                                // First span opens the agreement page bundled in the app's assets.
                                Intent intent = new Intent(WelcomeGuideActivity.this, WebPageActivity.class);
                                intent.putExtra("title", getString(R.string.setting_policy));
                                intent.putExtra("url", "file:///android_asset/web/agreement.html");
                                startActivity(intent);
                            }
                        }, new ClickableSpanUtils.ClickCallback() {
                            @Override
                            public void onClick() {
                                // Second span opens the privacy page, loaded over the network.
                                Intent intent = new Intent(WelcomeGuideActivity.this, WebPageActivity.class);
                                intent.putExtra("title", getString(R.string.setting_private));
                                intent.putExtra("url", "https://web.invest-app.example//pub-private.html");
                                startActivity(intent);
                            }
                        }), "同意", "暂不使用", new DialogUtils.ConfirmCancelListener() {
            @Override
            public void onConfirm(Object data) {
            }

            @Override
            public void onCancel2(Object data) {
                // Declining closes the guide.
                finish();
            }
        });
    }
}
