/*
 * Reports whether a network is connected by checking Wi-Fi, then mobile, then the active network,
 * returning true at the first connected one.
 */
package com.veltatia.speednotify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VeltaTia_apicheck {

    public static boolean HasConnected(Context context) {
        NetworkInfo info;
        boolean connected = false;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            if (info.isConnected()) {
                connected = true;
                return connected;
            }
        }

        info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null) {
            if (info.isConnected()) {
                connected = true;
                return connected;
            }
        }
        // This last check covers any other active network type; a null active network counts as
        // not connected.
        NetworkInfo activeNetwork = conn.getActiveNetworkInfo();
        connected = activeNetwork != null && activeNetwork.isConnected();

        return connected;
    }
}
