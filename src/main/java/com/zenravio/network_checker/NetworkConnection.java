/*
 * Asks ConnectivityManager about the active network: whether any network is connected, and whether
 * its type is fast enough.
 */
package com.zenravio.network_checker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Arrays;

public class NetworkConnection {
    private static NetworkInfo info(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean connectionChecking(Context context) {
        NetworkInfo info = info(context);
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    // False on 2G mobile data, which is too slow for the shop.
    public static boolean connectionType(Context context) {
        NetworkInfo info = info(context);
        // Non-mobile types pass at once; mobile passes only when its subtype is outside the listed
        // GPRS, EDGE, CDMA, 1xRTT and iDEN types, so EDGE gives false.
        return info != null && (info.getType() != ConnectivityManager.TYPE_MOBILE || !Arrays.asList(TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN).contains(info.getSubtype()));
    }
}
