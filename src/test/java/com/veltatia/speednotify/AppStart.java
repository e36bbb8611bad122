/*
 * Drives the whole app in one Robolectric test. The launcher intent opens the splash screen, the
 * activity that screen starts becomes the tab screen, and the service that screen starts is then
 * run by hand. Traffic is fed into the device counters between runs of the main looper while the
 * poll thread samples in the background. The texts shown afterwards are printed, not asserted.
 */
package com.veltatia.speednotify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.veltatia.speednotify.activity.VeltaTia_TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app on Robolectric's device as the launcher would, lets the monitoring service tick
 * for a few seconds while the device counts some traffic, and prints what the screens and the
 * notification show. Run it with the README's start command; surefire's own run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.wifi();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the manifest's launcher entry, so the test follows whichever
        // activity that is. setup carries it through onCreate to resume.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Robolectric records started activities and services without running them, so each step
        // is built from the intent recorded by the step before.
        ActivityController<VeltaTia_TabActivity> tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // startCommand runs the service's start, which starts its poll thread. get keeps the
        // service so that thread can be reached later.
        VeltaTia_DataService service = Robolectric.buildService(VeltaTia_DataService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();

        tick(4);
        FragmentTabHost tabHost = tabs.get().findViewById(android.R.id.tabhost);
        // The graph tab stays shown for two more seconds, so its refreshes pick up the newest
        // speeds before they are printed.
        tabHost.setCurrentTab(1);
        tick(2);
        // This name ends the poll thread, as in Device.startService, so the counts read below stop
        // changing.
        service.dataThread.setName("stopped");
        System.out.println("Graph: download " + text(tabs, R.id.text_download) + ", upload " + text(tabs, R.id.text_upload));
        tabHost.setCurrentTab(0);
        // Runs the work posted by the tab switch before the usage texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Usage today: Wi-Fi " + text(tabs, R.id.tvwifi) + ", mobile " + text(tabs, R.id.tvmobile)
                + ", total " + text(tabs, R.id.totalusage));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(VeltaTia_DataService.nid);
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));

        tabs.pause().stop().destroy();
    }

    /** Some traffic on the device's counters each second, and the main looper run. */
    private static void tick(int seconds) throws InterruptedException {
        for (int second = 0; second < seconds; second++) {
            // At second s, the counters gain 150 KiB plus 40 KiB times s received and 20 KiB sent.
            // That is 150, 190, 230 and 270 KiB over tick(4), and 150 and 190 KiB again over
            // tick(2).
            Device.traffic(150 * 1024 + 40 * 1024 * second, 20 * 1024);
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(ActivityController<VeltaTia_TabActivity> tabs, int id) {
        return ((TextView) tabs.get().findViewById(id)).getText().toString();
    }
}
