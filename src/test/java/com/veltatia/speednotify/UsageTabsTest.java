/*
 * Checks the two tabs of the main screen. The usage tab reads today's counters from TODAY_DATA and
 * starts the service. The graph tab draws the static speed windows of VeltaTia_StoredData on a
 * chart that a background thread refreshes. The graph tests write the window, then wait in
 * refreshUntil for the chart to catch up, and endTheGraphThread ends each test's graph thread.
 */
package com.veltatia.speednotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.veltatia.speednotify.activity.VeltaTia_TabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UsageTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VeltaTia_TabActivity> tabs;

    /**
     * The graph fragment's thread is a private field, taken before the pause. Pausing ends it,
     * join waits so it cannot run into the next test, and the looper then runs whatever it posted
     * last.
     */
    @After
    public void endTheGraphThread() throws InterruptedException {
        Fragment graph = tabs.get().getSupportFragmentManager().findFragmentByTag("graph");
        Thread thread = graph == null ? null : ReflectionHelpers.<Thread>getField(graph, "thread");
        tabs.pause();
        if (thread != null) {
            thread.join();
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) tabs.get().findViewById(id)).getText().toString();
    }

    private LineChart showGraph() {
        ((FragmentTabHost) tabs.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        return tabs.get().findViewById(R.id.lineChart);
    }

    /** The speed window holds zeros but for its newest download sample. */
    private static void newestDownload(long bytesPerSecond) {
        // Both windows are zeroed so the one set sample is the largest value the axis scales to.
        Collections.fill(VeltaTia_StoredData.downloadList, 0L);
        Collections.fill(VeltaTia_StoredData.uploadList, 0L);
        VeltaTia_StoredData.downloadList.set(299, bytesPerSecond);
    }

    /** Runs the graph's refreshes, about one a second, until the screen is done or 3 s pass. */
    private static void refreshUntil(BooleanSupplier done) throws InterruptedException {
        // 150 rounds of 20 ms make up the 3 s bound. The looper is idled each round so the
        // refreshes posted by the graph thread actually run.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void homeTabShowsTodaysUsageAndStartsTheService() {
        app.getSharedPreferences(VeltaTia_DataService.TODAY_DATA, 0).edit()
                .putLong("WIFI_DATA", 3145728).putLong("MOBILE_DATA", 1572864).commit();
        tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        idle();

        // 3,145,728 bytes is 3 MiB, 1,572,864 is 1.5 MiB, and their sum 4,718,592 is 4.5 MiB.
        // These texts put a space before the unit, unlike the notification.
        assertEquals("3 MB", text(R.id.tvwifi));
        assertEquals("1.5 MB", text(R.id.tvmobile));
        assertEquals("4.5 MB", text(R.id.totalusage));
        assertEquals(VeltaTia_DataService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Robolectric's default network is connected, so the usage tab adds its one ad view.
        assertEquals(1, ((ViewGroup) tabs.get().findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void graphTabShowsTheSpeedsAndTheWindowScaledToItsLargestValue() throws InterruptedException {
        tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        VeltaTia_StoredData.downloadSpeed = 2048;
        VeltaTia_StoredData.uploadSpeed = 500;
        // 200 × 1024 = 204,800 bytes per second, which is plotted as 200 in KB/s.
        newestDownload(200 * 1024);
        final LineChart chart = showGraph();
        // The first drawing scales to 512; a refresh scales 200 KB/s to 256.
        refreshUntil(() -> chart.getAxisLeft().getAxisMaximum() == 256);

        assertEquals("2 KB/s", text(R.id.text_download));
        assertEquals("500 B/s", text(R.id.text_upload));
        LineData data = chart.getData();
        assertEquals(2, data.getDataSetCount());
        ILineDataSet download = data.getDataSetByIndex(1);
        assertEquals("Download", download.getLabel());
        // One entry per window slot, 300 in all, with the newest at index 299.
        assertEquals(300, download.getEntryCount());
        assertEquals(200f, download.getEntryForIndex(299).getY(), 0);
        assertEquals(256f, chart.getAxisLeft().getAxisMaximum(), 0);
        assertEquals("200 KB/s", chart.getAxisLeft().getLimitLines().get(0).getLabel());
    }

    @Test
    public void graphAxisBandsKeepTheLargestValueBelowTheTop() throws InterruptedException {
        tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        // 2,097,152 bytes per second is exactly 2 MiB, which reads back as "2 MB/s" at the end.
        VeltaTia_StoredData.downloadSpeed = 2097152;
        final LineChart chart = showGraph();
        // Each row gives the newest download in KB/s, the top of the left axis and the limit-line
        // label. All rows fit one rule: the top is the smallest power of two whose seven eighths
        // is at least the largest value. So 224, exactly 7/8 of 256, keeps 256 while 225 goes to
        // 512, and 896 keeps 1024 while 1000 goes to 2048. Labels move to MB/s between 1000 and
        // 2000 KB/s: 2000/1024 reads 1.95 and 20000/1024 reads 19.53.
        Object[][] bands = {
                {224, 256f, "224 KB/s"}, {225, 512f, "225 KB/s"}, {896, 1024f, "896 KB/s"},
                {1000, 2048f, "1000 KB/s"}, {2000, 4096f, "1.95 MB/s"}, {20000, 32768f, "19.53 MB/s"}};
        for (Object[] band : bands) {
            final float top = (float) band[1];
            newestDownload((int) band[0] * 1024L);
            refreshUntil(() -> band[2].equals(chart.getAxisLeft().getLimitLines().get(0).getLabel()));
            assertEquals(band[2], chart.getAxisLeft().getLimitLines().get(0).getLabel());
            assertEquals(top, chart.getAxisLeft().getAxisMaximum(), 0);
            // The right axis shows the same scale in MB/s, one 1024th of the left.
            assertEquals(top / 1024, chart.getAxisRight().getAxisMaximum(), 0);
        }
        assertEquals("2 MB/s", text(R.id.text_download));
    }

    @Test
    public void graphRefreshEndsWhenTheScreenIsRecreated() throws InterruptedException {
        tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        showGraph();
        Thread before = ReflectionHelpers.getField(
                tabs.get().getSupportFragmentManager().findFragmentByTag("graph"), "thread");
        // recreate destroys this activity and its fragments, so the old graph thread has to end
        // without being joined by endTheGraphThread.
        tabs.recreate();
        idle();
        // The wait is bounded, so a thread that keeps running fails the test rather than hanging
        // it.
        before.join(3000);
        assertFalse(before.isAlive());
    }

    @Test
    public void offlineTabsRequestNoAds() {
        Device.offline();
        tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        idle();
        assertEquals(0, ((ViewGroup) tabs.get().findViewById(R.id.native_ad_container)).getChildCount());
        showGraph();
        assertEquals(0, ((ViewGroup) tabs.get().findViewById(R.id.native_ad_container)).getChildCount());
    }
}
