/*
 * Builds the push alias from a fixed prefix and the current user's id, and logs it before
 * returning.
 */
package com.dorrefen.investment.push;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.helper.UserManager;

public class PushAliasHelper {

    public static String getAlias(){
        String alias =   "i_pro_" + UserManager.getUser().getUserId();
        Logger.d("PushHelper alias = " + alias);
        return alias;
    }
}
