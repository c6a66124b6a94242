/*
 * Shows the about-us layout with a fixed toolbar title set in initViews; setPageTitle is
 * overridden with an empty body, so calls to it do nothing here.
 */
package com.dorrefen.investment.helpcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("关于我们");
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
