package com.veltatia.speednotify;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part for the tests and the start: its network and traffic counters, and the
 * monitoring service started as Android starts it. Robolectric's device is on mobile data unless
 * told otherwise.
 */
final class Device {

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** A connected Wi-Fi network named "HomeNet". */
    static void wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(wifi).setExtraInfo("\"HomeNet\"");
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity().setActiveNetworkInfo(wifi);
    }

    static void offline() {
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity().setActiveNetworkInfo(null);
    }

    /** Counts more bytes on the device's total counters. */
    static void traffic(int received, int sent) {
        ShadowTrafficStats.setTotalRxBytes((int) TrafficStats.getTotalRxBytes() + received);
        ShadowTrafficStats.setTotalTxBytes((int) TrafficStats.getTotalTxBytes() + sent);
    }

    /**
     * Starts the service and lets its poll thread take its first sample and post the notification,
     * then ends the thread, so that a test takes the next samples itself through getData. Destroy
     * the service when done.
     */
    static ServiceController<VeltaTia_DataService> startService() throws InterruptedException {
        // The counters so far were not the service's: its first sample starts from here.
        VeltaTia_RetrieveData.findData();
        ServiceController<VeltaTia_DataService> service =
                Robolectric.buildService(VeltaTia_DataService.class).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 500 && notifications.getNotification(VeltaTia_DataService.nid) == null; i++) {
            Thread.sleep(10);
        }
        service.get().dataThread.setName("stopped");
        service.get().dataThread.join();
        return service;
    }
}
