/*
 * Answers two network questions: whether the active connection is up, using ConnectivityManager,
 * and which IPv4 address, other than loopback, the device's interfaces hold first.
 */
package com.dorrefen.investment.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * Returns true when there is an active network that reports connected and whose state is
     * CONNECTED; a missing service or no active network gives false.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityMgr != null) {
                NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Interfaces and their addresses are scanned in enumeration order and the first match wins;
     * with no match, or after a SocketException, the result is the empty string.
     */
    public static String getLocalIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface nif = enumeration.nextElement();
                Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // IPv6 addresses are skipped, so a device with only IPv6 addresses yields the
                    // empty string.
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
}
