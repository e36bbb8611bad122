/*
 * Works the settings screen through clicks and touches on its real views: the statistics and lock
 * switches, the data-limit entry, the theme colour picked in a dialog, and the ad slot. Results
 * are checked against Robolectric's records of stopped services and started activities, the
 * notification manager, the switch views, and the static theme colour and usage-tab layouts.
 */
package com.veltatia.speednotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.veltatia.speednotify.activity.VeltaTia_TabActivity;
import com.veltatia.speednotify.fragment.VeltaTia_HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<VeltaTia_DataService> service;

    /**
     * themaColor and isClicked are static and would otherwise carry into the next test. The
     * service is destroyed here even when an assertion fails.
     */
    @After
    public void restore() {
        if (service != null) {
            service.destroy();
        }
        VeltaTia_HomeFragment.isClicked = false;
        VeltaTia_SettingsActivity.themaColor = 0;
    }

    private static VeltaTia_SettingsActivity open() {
        return Robolectric.buildActivity(VeltaTia_SettingsActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one ACTION_DOWN at (x, y) in the view's own coordinates. The picker's views take the
     * colour from where that touch lands.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void statsSwitchOffStopsTheServiceIsRememberedAndGreysOutLock() throws Exception {
        // Started first, so turning statistics off has a running service and a posted notification
        // to remove.
        service = Device.startService();
        VeltaTia_SettingsActivity settings = open();
        Switch lock = settings.findViewById(R.id.switchButton3);

        // The switch starts on, as the unchecked state on reopening shows, so this click turns
        // statistics off.
        settings.findViewById(R.id.switchButton1).performClick();

        assertEquals(VeltaTia_DataService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(VeltaTia_DataService.nid));
        assertFalse(lock.isClickable());
        assertEquals(Color.GRAY, lock.getCurrentTextColor());
        // A second settings screen reads the switch state afresh, which shows the off state was
        // stored and not only drawn.
        assertFalse(((Switch) open().findViewById(R.id.switchButton1)).isChecked());
    }

    @Test
    public void lockSwitchTurnedOffCanBeTurnedBackOn() {
        Switch lock = open().findViewById(R.id.switchButton3);
        // Turning the lock off also stops the service, yet the lock switch stays clickable.
        lock.performClick();
        assertEquals(VeltaTia_DataService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(lock.isClickable());
    }

    @Test
    public void dataLimitOnADeviceWithoutTheSystemScreenKeepsSettingsOpen() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity handles, as on a device that lacks the screen the data-limit item opens.
        shadowOf(app).checkActivities(true);
        VeltaTia_SettingsActivity settings = open();
        settings.findViewById(R.id.datalimit).performClick();
        assertFalse(settings.isFinishing());
    }

    @Test
    public void themeColourFromThePickerColoursTheUsageTab() {
        // The tab screen comes first so that the usage tab's static layouts exist for the new
        // colour to reach.
        Robolectric.buildActivity(VeltaTia_TabActivity.class).setup();
        VeltaTia_SettingsActivity settings = open();
        settings.findViewById(R.id.color).performClick();
        idle();
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup list's second item opens the colour picker dialog.
        items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
        idle();

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The hue bar runs from 360 at the top to 0 at the bottom, so a touch two thirds down
        // picks hue 120, which is checked below within 2 degrees.
        touch(hue, 1, hue.getHeight() * 2 / 3f);
        // The top-right corner of the square is full saturation and full brightness.
        touch(square, square.getWidth(), 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        float[] hsv = new float[3];
        Color.colorToHSV(VeltaTia_SettingsActivity.themaColor, hsv);
        assertEquals(120, hsv[0], 2);
        for (LinearLayout layout : new LinearLayout[] {
                VeltaTia_HomeFragment.layout1, VeltaTia_HomeFragment.layout2, VeltaTia_HomeFragment.layout3}) {
            assertEquals(VeltaTia_SettingsActivity.themaColor, ((ColorDrawable) layout.getBackground()).getColor());
        }
    }

    @Test
    public void settingsShowAnAdOnlyWhenOnline() {
        idle();
        ViewGroup online = open().findViewById(R.id.native_ad_container);
        idle();
        // When online, the ad slot holds one view once the looper has run. With no network,
        // nothing is added.
        assertEquals(1, online.getChildCount());

        Device.offline();
        ViewGroup offline = open().findViewById(R.id.native_ad_container);
        idle();
        assertEquals(0, offline.getChildCount());
    }
}
