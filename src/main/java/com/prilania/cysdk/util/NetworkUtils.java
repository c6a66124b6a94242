/*
 * Reports whether the device has an active network that is currently connected.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	
	public static boolean isConnected(Context context) {
    	boolean isWap =false;
        // A null context, a missing ConnectivityManager or no active network each logs the cause
        // and yields false; only an active network's isConnected can return true.
        if(context == null){
        	Logger.info("", "CommonUtils-isWap_context null");
        	isWap = false;
        }else{
        	ConnectivityManager cm = (ConnectivityManager)context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm == null){
            	Logger.info("", "CommonUtils-isWap_ConnectivityManager null");
            	isWap = false;
            }else{
            	NetworkInfo networkInfo= cm.getActiveNetworkInfo();
            	if(networkInfo==null){
            		Logger.info("", "CommonUtils-isWap_networkInfo null");
            		isWap = false;
            	}else{
            		isWap = networkInfo.isConnected();
            	}	
            }
        }
        return isWap ;
	}
}
