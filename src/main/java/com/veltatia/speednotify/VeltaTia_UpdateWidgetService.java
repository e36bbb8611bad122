/*
 * Refreshes home-screen widgets: for each widget id passed in the starting intent it shows a
 * random number from 0 to 99 and sets a tap action that asks VeltaTia_MyWidgetProvider to update
 * all those ids. It then stops itself, and on destroy it sends a broadcast with a fixed action
 * string.
 */
package com.veltatia.speednotify;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Random;

public class VeltaTia_UpdateWidgetService extends Service {
    private static final String LOG = "de.vogella.android.widget.example";

    @Override
    public void onStart(Intent intent, int startId) {
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(getApplicationContext());
        // The starting intent must carry EXTRA_APPWIDGET_IDS, as the loop reads the array without
        // a null check.
        int[] allWidgetIds = intent
                .getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

        for (int widgetId : allWidgetIds) {
            int number = (new Random().nextInt(100));

            RemoteViews remoteViews = new RemoteViews(getApplicationContext()
                    .getPackageName(), R.layout.widget_layout);
            Log.i("WidgetExample", String.valueOf(number));
            // Set the text
            remoteViews.setTextViewText(R.id.update, String.valueOf(number));

            // Register an onClickListener
            Intent clickIntent = new Intent(getApplicationContext(),
                    VeltaTia_MyWidgetProvider.class);

            clickIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);

            // Request code 0 with FLAG_UPDATE_CURRENT gives every widget the same PendingIntent
            // with its extras replaced each pass; since each pass uses the same id array, tapping
            // any widget updates all of them.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), 0, clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            remoteViews.setOnClickPendingIntent(R.id.update, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        // stopSelf runs after all widgets are updated and leads to onDestroy, which sends the
        // broadcast.
        stopSelf();

        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent mIntent = new Intent("ac.in.ActivityRecognition.RestartSensor");
        sendBroadcast(mIntent);


    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
