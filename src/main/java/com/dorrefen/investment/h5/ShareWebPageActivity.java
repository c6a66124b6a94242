/*
 * Web page screen that adds one custom link and makes Back close the screen. A jpym link with path
 * /shareLink opens the invite share dialog, using the link's title, content and url query
 * parameters. Other custom links go to the parent's handler. Back finishes the activity even when
 * the page has history.
 */
package com.dorrefen.investment.h5;

import android.net.Uri;

import com.dorrefen.investment.utils.ShareDialogUtils;


public class ShareWebPageActivity extends WebPageActivity {
    @Override
    protected boolean handleCustomUri(Uri uri) {
        // A missing query parameter reaches the dialog as null.
        if ("/shareLink".equals(uri.getPath())) {
            //  打开分享链接的对话框
            String title, content, shareUrl;
            title = uri.getQueryParameter("title");
            content = uri.getQueryParameter("content");
            shareUrl = uri.getQueryParameter("url");

            ShareDialogUtils.showInviteShareDialog(this, title, content, shareUrl);
            return true;
        }

        return super.handleCustomUri(uri);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
