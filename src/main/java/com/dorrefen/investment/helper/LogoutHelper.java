/*
 * Ends the session. It deletes the stored token, user, user id, gesture flags, customer and cached
 * product lists from Hawk, and removes the push alias. It then opens LoginActivity as a fresh task
 * and resets the collection manager's uid.
 */
package com.dorrefen.investment.helper;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.hawk.Hawk;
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
        Hawk.delete("x-auth-token");
        Hawk.delete("user");
        Hawk.delete("userId");
        Hawk.delete("isFromGestureUnlock");
        Hawk.delete("isFromGestureSplash");
        // Removes the JPush alias set for this account; the 0 is the call's sequence number.
        JPushInterface.deleteAlias(context, 0);
        // Data stored under these ProductListType keys is deleted, so the next account does not
        // start with the previous one's lists or assets.
        Hawk.delete(ProductListType.INIT.getValue());
        Hawk.delete(ProductListType.HOME_PRODUCT_2.getValue());
        Hawk.delete(ProductListType.FIXED_PRODUCT_LIST.getValue());
        Hawk.delete(ProductListType.PRIVATE_PRODUCT_LIST.getValue());
        Hawk.delete(ProductListType.SECONDARY_PRODUCT_LIST.getValue());
        Hawk.delete(ProductListType.TOTAL_ASSET.getValue());
        Hawk.delete(ProductListType.ASSET_LIST.getValue());
        Hawk.delete("customer");
        // NEW_TASK lets this start from a non-Activity context. CLEAR_TASK drops the existing
        // activities, so Back cannot return to logged-in screens.
        context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        com.prilania.cysdk.collection.CollectionManager.getInstance();
        com.prilania.cysdk.collection.CollectionManager.setUid("");
    }
}
