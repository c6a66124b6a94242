/*
 * Shows the static layout activity_china_tax_template under the toolbar title
 * template_china_tax_identification; it reads no input and sets no result.
 */
package com.dorrefen.investment.crs;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

public class ChinaTaxTemplateActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_tax_template);
    }

    @Override
    protected void initViews() {
        setToolbarTitleRes(R.string.template_china_tax_identification);
    }

    /**
     * Left empty, so a passed page title is not applied; the visible title comes from initViews.
     */
    @Override
    protected void setPageTitle(String pageTitle) {

    }
}
