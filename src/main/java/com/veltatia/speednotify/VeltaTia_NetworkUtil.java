/*
 * Reduces the system's active network to a status string and, on request, to a short list of
 * details. Both public methods go through getActiveNetwork, which treats a network that exists but
 * isn't connected as no network at all, so the status is then "not_connected". Each call asks
 * ConnectivityManager afresh, and nothing is cached between calls.
 */
package com.veltatia.speednotify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the active network for VeltaTia_DataService: "wifi_enabled", "mobile_enabled" or
 * "not_connected".
 */
public class VeltaTia_NetworkUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() ? activeNetwork : null;
    }

    public static String GetConnectivityStatusString(Context context) {
        NetworkInfo activeNetwork = getActiveNetwork(context);
        // Any other connected type, such as Ethernet or Bluetooth, falls through to
        // "not_connected".
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi_enabled";
        } else if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile_enabled";
        }
        return "not_connected";
    }

    /**
     * The status first, then the network's type name and extra info for Wi-Fi, or its subtype
     * name (such as LTE) for mobile.
     */
    public static List<String> getConnectivityInfo(Context context) {
        List<String> info = new ArrayList<>();
        String status = GetConnectivityStatusString(context);
        NetworkInfo activeNetwork = getActiveNetwork(context);
        info.add(status);
        // Compared by value with equals. The list has one entry when not connected, three for
        // Wi-Fi and two for mobile.
        if (status.equals("wifi_enabled")) {
            info.add(activeNetwork.getTypeName());
            info.add(activeNetwork.getExtraInfo());
        } else if (status.equals("mobile_enabled")) {
            info.add(activeNetwork.getSubtypeName());
        }
        return info;
    }
}
