/*
 * Web page screen that ignores titles reported by the loaded page.
 */
package com.dorrefen.investment.h5;

public class NewsWebPageActivity extends WebPageActivity {
    @Override
    public void onReceivedPageTitle(String title) {
        // do nothing
    }
}
