/*
 * Checks the monitoring service one sample at a time. Device.startService lets the service's own
 * thread take the first sample and then ends that thread, and each test then calls getData itself
 * after putting bytes on the device counters. Results are read back from the TODAY_DATA and
 * MONTH_DATA preferences, from the static speed windows in VeltaTia_StoredData and from the
 * notification posted under nid.
 */
package com.veltatia.speednotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<VeltaTia_DataService> service;

    /**
     * Tests that start the service keep it in this field, so it is destroyed even when an
     * assertion fails. A test that never starts one leaves the field null.
     */
    @After
    public void destroyTheService() {
        if (service != null) {
            service.destroy();
        }
    }

    private SharedPreferences today() {
        return app.getSharedPreferences(VeltaTia_DataService.TODAY_DATA, Context.MODE_PRIVATE);
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(VeltaTia_DataService.nid);
    }

    @Test
    public void aTickOnWifiCountsUsageSlidesTheWindowAndPostsTheNotification() throws Exception {
        Device.wifi();
        // 1,572,864 bytes is 1.5 MiB. With the 3,072 bytes of this tick Wi-Fi reaches 1,575,936
        // bytes, which still shows as 1.5MB.
        today().edit().putLong("WIFI_DATA", 1572864).commit();
        service = Device.startService();
        // Set after the start so the start's own sample cannot shift it. The next tick must move
        // it from index 299 to 298 while the size stays 300.
        VeltaTia_StoredData.downloadList.set(299, 7L);

        Device.traffic(2048, 1024);
        service.get().getData();

        // TOTAL_DATA was not seeded, so it holds just this tick: 2,048 received plus 1,024 sent.
        assertEquals(3072, today().getLong("TOTAL_DATA", -1));
        assertEquals(1572864 + 3072, today().getLong("WIFI_DATA", -1));
        assertEquals(0, today().getLong("MOBILE_DATA", 0));
        assertEquals(300, VeltaTia_StoredData.downloadList.size());
        assertEquals(7L, (long) VeltaTia_StoredData.downloadList.get(298));
        assertEquals(2048L, (long) VeltaTia_StoredData.downloadList.get(299));
        assertEquals(1024L, (long) VeltaTia_StoredData.uploadList.get(299));
        Notification notification = notification();
        // 3,072 bytes in one second is 3 KB/s. The title then ends with the type name and the
        // extra info that Device.wifi set.
        assertEquals("Speed 3 KB/s WIFI \"HomeNet\"", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Wifi: 1.5MB   Mobile: 0MB", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void mobileTrafficCountsAsMobileAndNothingCountsOffline() throws Exception {
        // Without Device.wifi the device is on mobile data, so the 1,000 bytes count as mobile and
        // toward the total.
        service = Device.startService();
        Device.traffic(1000, 0);
        service.get().getData();
        assertEquals(1000, today().getLong("TOTAL_DATA", -1));
        assertEquals(1000, today().getLong("MOBILE_DATA", -1));
        assertEquals(0, today().getLong("WIFI_DATA", -1));

        Device.offline();
        Device.traffic(500, 500);
        // With no active network, the 1,000 bytes counted while offline add nothing to any of
        // today's counters.
        service.get().getData();
        assertEquals(1000, today().getLong("TOTAL_DATA", -1));
        assertEquals(1000, today().getLong("MOBILE_DATA", -1));
    }

    @Test
    public void aNewDayArchivesYesterdayInMonthData() throws Exception {
        service = Device.startService();
        // Seeded after the start, so the tick below is the first to find a stored date other than
        // today.
        today().edit().putString("today_date", "Jan 01, 2020").putLong("WIFI_DATA", 10)
                .putLong("MOBILE_DATA", 20).putLong("TOTAL_DATA", 30).commit();
        Device.traffic(4096, 0);
        service.get().getData();

        JSONObject archived = new JSONObject(app.getSharedPreferences(VeltaTia_DataService.MONTH_DATA, 0)
                .getString("Jan 01, 2020", "{}"));
        assertEquals(10, archived.getLong("WIFI_DATA"));
        assertEquals(20, archived.getLong("MOBILE_DATA"));
        assertEquals(30, archived.getLong("TOTAL_DATA"));
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), today().getString("today_date", ""));
        // Today's counters are cleared on the new day, so even this tick's 4,096 bytes leave no
        // TOTAL_DATA entry.
        assertFalse(today().contains("TOTAL_DATA"));
    }

    @Test
    public void notificationSpeedBandsPickTheirTextAndIcon() throws Exception {
        Device.wifi();
        service = Device.startService();
        // Each row gives a speed in bytes per second, the start of the title and the drawable name
        // of the small icon. The rows sit at band edges. 1,048,575 is one byte under 1 MiB and
        // still shows in KB/s. 10,485,759 is one byte under 10 MiB: its text already reads 10
        // MB/s, yet it keeps the lower icon. 10,485,760 and 20,971,520 are exactly 10 and 20 MiB,
        // and 20,971,521 is one byte over.
        Object[][] bands = {
                {500L, "Speed 500 B/s ", "b4"}, {1536L, "Speed 1 KB/s ", "k1"},
                {1048575L, "Speed 1023 KB/s ", "k1023"}, {2000000L, "Speed 1.91 MB/s ", "m19"},
                {10485759L, "Speed 10 MB/s ", "m99"}, {10485760L, "Speed 10 MB/s ", "mm10"},
                {20971520L, "Speed 20 MB/s ", "mm20"}, {20971521L, "Speed 20 MB/s ", "mmm20"}};
        for (Object[] band : bands) {
            service.get().showNotification((long) band[0]);
            Notification notification = notification();
            assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith((String) band[1]));
            // The speed is the assertion message, so a failure names its row.
            assertEquals("" + band[0], app.getResources().getIdentifier((String) band[2], "drawable", app.getPackageName()),
                    notification.getSmallIcon().getResId());
        }
    }

    @Test
    public void destroyingTheServiceEndsItsPollThread() throws Exception {
        ServiceController<VeltaTia_DataService> running =
                Robolectric.buildService(VeltaTia_DataService.class).create().startCommand(0, 1);
        Thread poll = running.get().dataThread;
        running.destroy();
        // The wait is bounded, so a thread that never ends fails the test instead of hanging it.
        poll.join(3000);
        assertFalse(poll.isAlive());
    }

    @Test
    public void usageTextSwitchesFromMbToGb() {
        today().edit().putLong("WIFI_DATA", 1610612736L).putLong("MOBILE_DATA", 3145728).commit();
        // Created but never started, so there is no poll thread and the text comes straight from
        // the seeded counters: 1,610,612,736 bytes is 1.5 GiB and 3,145,728 is 3 MiB.
        VeltaTia_DataService idle = Robolectric.buildService(VeltaTia_DataService.class).create().get();
        assertEquals("Wifi: 1.5GB   Mobile: 3MB", idle.GetDataWifiMobile());
    }

    @Test
    public void restartBroadcastStartsTheServiceOnlyWhenItIsNotRunning() throws Exception {
        Intent restart = new Intent("ac.in.ActivityRecognition.RestartSensor");
        app.sendBroadcast(restart);
        // Broadcast receivers run on the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VeltaTia_DataService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        service = Device.startService();
        app.sendBroadcast(restart);
        shadowOf(Looper.getMainLooper()).idle();
        // The first getNextStartedService call already took the earlier start, so null means the
        // second broadcast started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
