package com.dorrefen.investment.helper;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.b.a.g;
import com.dorrefen.investment.enums.ProductListType;
import com.dorrefen.investment.login.LoginActivity;

/**
 * 登出相关
 */

public class LogoutHelper {

    /**
     * 退出登录
     *
     * @param context
     */
    public static void logout(Context context) {
        // Removes the auth token, user data and cached product lists before showing login, so no
        // data from the previous session is reused.
        g.be("x-auth-token");
        g.be("user");
        g.be("userId");
        g.be("isFromGestureUnlock");
        g.be("isFromGestureSplash");
        // Removes the push alias for this device.
        JPushInterface.deleteAlias(context, 0);
        g.be(ProductListType.INIT.getValue());
        g.be(ProductListType.HOME_PRODUCT_2.getValue());
        g.be(ProductListType.FIXED_PRODUCT_LIST.getValue());
        g.be(ProductListType.PRIVATE_PRODUCT_LIST.getValue());
        g.be(ProductListType.SECONDARY_PRODUCT_LIST.getValue());
        g.be(ProductListType.TOTAL_ASSET.getValue());
        g.be(ProductListType.ASSET_LIST.getValue());
        g.be("customer");
        // NEW_TASK is needed because context may not be an Activity. CLEAR_TASK drops the existing
        // activities, so Back cannot return to logged-in screens.
        context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        com.prilania.cysdk.collection.d.iq();
        com.prilania.cysdk.collection.d.aG("");
    }
}
