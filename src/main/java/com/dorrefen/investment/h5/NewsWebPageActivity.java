package com.dorrefen.investment.h5;

public class NewsWebPageActivity extends WebPageActivity {
    @Override
    public void setPageTitle2(String title) {
        // do nothing
    }
}
