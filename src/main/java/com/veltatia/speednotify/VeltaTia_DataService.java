/*
 * Runs a background polling loop that, about once a second, reads the current download and upload
 * byte counts and shows them in a high-priority ongoing notification with a speed icon and title.
 * It also adds them to per-day Wi-Fi, mobile and total counters in the todaydata preferences. When
 * the stored date no longer matches today, the finished day's counters are archived as a JSON
 * string in the monthdata preferences under that date, and the day file is reset. The static
 * service_status flag is shared with the broadcast receiver and controls both thread creation and
 * notification posting. onDestroy clears it and renames the worker thread to end its loop.
 */
package com.veltatia.speednotify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.veltatia.speednotify.activity.VeltaTia_TabActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class VeltaTia_DataService extends Service {
    /**
     * Read on every tick; when false, the notification step is skipped but counting continues.
     */
    public static boolean notification_status = true;
    /**
     * Fixed id, so each tick replaces the same notification instead of stacking new ones, and
     * cancel() can remove it.
     */
    public static int nid = 5000;
    public static String speed = "";
    static NotificationManager notificationManager;
    public static final String TODAY_DATA = "todaydata";
    public static final String MONTH_DATA = "monthdata";
    static int k;
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * True while a polling thread runs. onStartCommand and the receiver check it to avoid a second
     * loop, and showNotification checks it to choose between posting and cancelling.
     */
    protected static boolean service_status = false;
    /**
     * Worker thread; its name doubles as the loop's stop signal.
     */
    Thread dataThread;

    public VeltaTia_DataService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SharedPreferences mSharedPreferences = getSharedPreferences(TODAY_DATA, Context.MODE_PRIVATE);
        // Seeds today's date on first run. Without it, getData would read the default "empty",
        // take the rollover branch and archive zero counters under that key.
        if (!mSharedPreferences.contains("today_date")) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
            String dateToday = dd.format(c.getTime());

            editor.putString("today_date", dateToday);
            editor.apply();
        }

        // Repeated startService calls also land here; the flag keeps a single polling thread
        // alive.
        if (!service_status) {
            service_status = true;

            dataThread = new Thread(new MyThreadClass(startId));
            // The name must match the literal tested in the run loop, or the loop exits at once.
            dataThread.setName("showNotification");
            dataThread.start();

            if (!VeltaTia_StoredData.isSetData) {
                VeltaTia_StoredData.ZeroSet();
            }


        }
        // Asks the system to recreate the service after it is killed, which calls onStartCommand
        // again and restarts polling.
        return Service.START_STICKY;
    }

    final class MyThreadClass implements Runnable {
        int service_id;

        MyThreadClass(int service_id) {
            this.service_id = service_id;
        }

        public void run() {
            // Holding this object's monitor is required for wait(), and wait(1000) spaces ticks
            // about one second apart.
            synchronized (this) {
                while (dataThread.getName() == "showNotification") {
                    getData();
                    try {
                        wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        service_status = false;
        // Changing the name makes the loop condition false, so the thread stops after its current
        // wait. Clearing service_status lets the receiver start the service again.
        dataThread.setName("stopped");
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Handles one tick: sums download and upload into data, publishes the speeds, updates the
     * notification, then books the bytes into today's counters by network type.
     */
    public void getData() {
        long data, total;
        long wifiData = 0;
        String check_connection = VeltaTia_NetworkUtil.GetConnectivityStatusString(getApplicationContext());
        List<Long> receiver = VeltaTia_RetrieveData.findData();
        Long download = receiver.get(0);
        Long upload = receiver.get(1);
        data = download + upload;
        DataStore(download, upload);
        Log.d("MyLog", "notification_status" + notification_status);
        if (notification_status) {
            // Runs before the split below, so the notification shows the combined speed even when
            // data is zeroed afterwards.
            showNotification(data);
        }
        // On Wi-Fi, all bytes go to total and wifiData and none to mobile. On mobile, they go to
        // total and mobile. With no connection, nothing is counted.
        if (check_connection.equals("wifi_enabled")) {
            total = data;
            wifiData = data;
            data = 0;
        } else if (check_connection.equals("mobile_enabled")) {
            total = data;
        } else {
            total = 0;
            data = 0;
        }

        // Uses the same date pattern as onStartCommand, so the comparison matches for the whole
        // calendar day.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dd = new SimpleDateFormat("MMM dd, yyyy");
        String dateToday = dd.format(c.getTime());

        SharedPreferences mSharedPreferences = getSharedPreferences(TODAY_DATA, Context.MODE_PRIVATE);
        String current_date = mSharedPreferences.getString("today_date", "empty");

        // add current data usage to shared preference
        if (current_date.equals(dateToday)) {
            // Same day: adds this tick. For example, 3000 bytes on Wi-Fi grows TOTAL_DATA and
            // WIFI_DATA by 3000 and MOBILE_DATA by 0.
            long current_data = mSharedPreferences.getLong("TOTAL_DATA", 0);
            long current_mobile_data = mSharedPreferences.getLong("MOBILE_DATA", 0);
            long current_wifi_data = mSharedPreferences.getLong("WIFI_DATA", 0);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putLong("TOTAL_DATA", current_data + total);
            editor.putLong("MOBILE_DATA", current_mobile_data + data);
            editor.putLong("WIFI_DATA", current_wifi_data + wifiData);
            editor.apply();

        } else {
            try {
                // Date changed: the stored counters still belong to current_date, so they are
                // saved as JSON under that date before the day file is cleared. This tick's bytes
                // are not added to either day.
                JSONObject object = new JSONObject();

                object.put("WIFI_DATA", mSharedPreferences.getLong("WIFI_DATA", 0));
                object.put("MOBILE_DATA", mSharedPreferences.getLong("MOBILE_DATA", 0));
                object.put("TOTAL_DATA", mSharedPreferences.getLong("TOTAL_DATA", 0));

                SharedPreferences month_pref = getSharedPreferences(MONTH_DATA, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = month_pref.edit();
                editor.putString(current_date, object.toString());
                editor.apply();

                // clear shared preference
                SharedPreferences.Editor data_usage_day = mSharedPreferences.edit();
                // The editor applies clear() before its puts in the same commit, so only the new
                // today_date survives.
                data_usage_day.clear();
                // add current day data
                data_usage_day.putString("today_date", dateToday);
                data_usage_day.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the ongoing notification. The icon is a drawable looked up by a name derived from
     * data, the title shows the speed with network details, and the text shows today's usage.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showNotification(long data) {

        List<String> info = VeltaTia_NetworkUtil.getConnectivityInfo(getApplicationContext());

        int idt = 0;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        boolean notification_flag = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("notification_state", true);
        String str = GetDataWifiMobile();

        // pick the status bar icon matching the current speed
        String iconName = "0";
        // Icon bands: under 1 KB gives b plus tenths of a KB (512 gives b5). Under 1 MB gives k
        // plus whole KB (2048 gives k2). Under 10 MB gives m plus tenths of a MB (3145728 gives
        // m30). 10 to 20 MB gives mm plus whole MB, and above that gives mmm20.
        if (data < 1024) {
            iconName = "b" + (int) (10 * (data / 1024.));
        } else if (data >= 1024 && data < 1024 * 1024) {
            iconName = "k" + data / 1024;
        } else if (data >= 1024 * 1024 && data < 10 * 1048576) {
            iconName = "m" + (int) (data / 104857.6);
        } else if (data >= 10485760 && data <= 20971520) {
            iconName = "mm" + data / 1048576;
        } else if (data > 20971520) {
            iconName = "mmm20";
        }
        // getIdentifier returns 0 when no drawable has that name.
        int imgid = getResources().getIdentifier(iconName, "drawable", getPackageName());

        String title = "";
        String data_network = "";

        // info.get(0) is the connection type; Wi-Fi supplies two more fields after it, mobile one.
        if (info.get(0).equals("wifi_enabled")) {
            data_network = info.get(1) + " " + info.get(2);
        } else if (info.get(0).equals("mobile_enabled")) {
            data_network = info.get(1);
        }

        DecimalFormat df = new DecimalFormat("#.##");
        // Title units: 500 gives 500 B/s, 5000 gives 4 KB/s through integer division, and 3145728
        // gives 3 MB/s with up to two decimals.
        if (data < 1024) {
            title = "Speed " + data + " B/s " + data_network;
        } else if (data < 1024 * 1024) {
            title = "Speed " + data / 1024 + " KB/s " + data_network;
        } else {
            title = "Speed " + df.format((double) (data) / 1048576) + " MB/s " + data_network; // convert to mb
        }
        Intent notifyIntent = new Intent(this, VeltaTia_TabActivity.class);
        // Request code and flags are both 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, idt, notifyIntent, idt);

        Notification builder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setContentText(str)
                .setSmallIcon(imgid).setContentIntent(pendingIntent).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOngoing(true).setWhen(0).build();

        Log.d("MyLog", "service_status............ " + service_status);
        // A tick that runs after onDestroy has cleared the flag removes the notification instead
        // of reposting it.
        if (service_status) {
            notificationManager.notify(nid, builder);
        } else {
            notificationManager.cancel(nid);
        }


    }

    /**
     * Converts today's Wi-Fi and mobile byte counters to MB, switching to GB at 1024 MB. For
     * example, 1610612736 Wi-Fi bytes is 1536 MB and shows as Wifi: 1.5GB.
     */
    public String GetDataWifiMobile() {

        SharedPreferences mSharedPreferences = getSharedPreferences(TODAY_DATA, Context.MODE_PRIVATE);
        String usage = "";

        long mobile_data = mSharedPreferences.getLong("MOBILE_DATA", 0);
        long wifi_data = mSharedPreferences.getLong("WIFI_DATA", 0);

        DecimalFormat df = new DecimalFormat("#.##");

        double md = (double) mobile_data / 1048576;
        double wd = (double) wifi_data / 1048576;

        if (wd < 1024)
            usage = "Wifi: " + df.format(wd) + "MB  ";
        else
            usage = "Wifi: " + df.format(wd / 1024) + "GB  ";

        if (md < 1024)
            usage += " Mobile: " + df.format(md) + "MB";
        else
            usage += " Mobile: " + df.format(md / 1024) + "GB";

        return usage;
    }

    /**
     * Publishes the latest speeds to VeltaTia_StoredData. Once its lists are set up, each tick
     * drops the oldest entry and appends the newest, so the list length stays unchanged.
     */
    public void DataStore(Long download, Long upload) {

        VeltaTia_StoredData.downloadSpeed = download;
        VeltaTia_StoredData.uploadSpeed = upload;

        if (VeltaTia_StoredData.isSetData) {
            VeltaTia_StoredData.downloadList.remove(0);
            VeltaTia_StoredData.uploadList.remove(0);
            VeltaTia_StoredData.downloadList.add(download);
            VeltaTia_StoredData.uploadList.add(upload);
        }

        Log.e("storeddata", "test " + String.valueOf(VeltaTia_StoredData.downloadList.size()));
    }

}
