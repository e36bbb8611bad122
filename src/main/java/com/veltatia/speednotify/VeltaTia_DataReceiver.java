/*
 * Starts the data service on any broadcast it receives, unless the service's static running flag
 * shows it has already started.
 */
package com.veltatia.speednotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VeltaTia_DataReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!VeltaTia_DataService.service_status) {
            context.startService(new Intent(context, VeltaTia_DataService.class));

        }

    }
}
