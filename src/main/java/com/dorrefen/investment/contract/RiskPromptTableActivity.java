/*
 * Shows the risk prompt page: onCreate loads its layout, initViews sets the toolbar title from a
 * string resource, and setPageTitle does nothing.
 */
package com.dorrefen.investment.contract;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;

/**
 * 风险提示书
 */
public class RiskPromptTableActivity extends BaseActivity
{
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_prompt_table);
    }

    @Override
    protected void initViews()
    {
        setToolbarTitleRes(R.string.risk_prompt_table_title);
    }

    @Override
    protected void setPageTitle(final String statisticsPageName)
    {

    }

}
