/*
 * An activity subclass whose two required overrides are empty, so it adds no views, title or
 * behavior of its own.
 */
package com.dorrefen.investment.publicoffering.account;

import com.dorrefen.investment.BaseActivity;

public class RetrieveTransactionPwdActivity extends BaseActivity{
    @Override
    protected void initViews() {

    }

    @Override
    protected void setPageTitle(String title) {

    }
}
