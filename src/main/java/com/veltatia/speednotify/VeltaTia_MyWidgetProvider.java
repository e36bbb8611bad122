/*
 * Widget provider whose only work, on each update request from the system, is starting the update
 * service with the widget ids it was given.
 */
package com.veltatia.speednotify;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class VeltaTia_MyWidgetProvider extends AppWidgetProvider {

    /**
     * Hands the widget ids to VeltaTia_UpdateWidgetService, which fills them.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context.getApplicationContext(), VeltaTia_UpdateWidgetService.class);
        // The standard AppWidgetManager key, so the service can read the ids back with the same
        // constant.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.startService(intent);
    }
}
