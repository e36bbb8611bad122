/*
 * Robolectric test that creates two widgets for the provider, runs the update service with the
 * next recorded started-service intent, then checks that each widget's update text is an integer
 * from 0 to 99 and that a sensor-restart broadcast was sent.
 */
package com.veltatia.speednotify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUpdateSetsANumberInEachWidgetAndBroadcastsTheRestart() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = widgets.createWidgets(VeltaTia_MyWidgetProvider.class, R.layout.widget_layout, 2);

        Intent start = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1 drive one start command, and destroy completes the lifecycle
        // before the checks run.
        Robolectric.buildService(VeltaTia_UpdateWidgetService.class, start).create().startCommand(0, 1).destroy();

        for (int id : ids) {
            // Text that is not an integer makes parseInt throw, which fails the test.
            int number = Integer.parseInt(((TextView) widgets.getViewFor(id).findViewById(R.id.update)).getText().toString());
            assertTrue(number >= 0 && number < 100);
        }
        boolean restart = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            // The OR keeps the flag true once any recorded broadcast matches, whatever its
            // position in the list.
            restart |= "ac.in.ActivityRecognition.RestartSensor".equals(broadcast.getAction());
        }
        assertTrue(restart);
    }
}
