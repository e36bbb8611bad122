/*
 * Builds the settings screen in onCreate: it requests a native ad when a network is up, restores
 * the stats and lock switches, then attaches listeners so that each switch change writes its
 * preference and starts or stops VeltaTia_DataService. The restart, stats and lock switches all
 * drive that one service, so the last change wins: turning any of them off stops it whatever the
 * other two show. A popup on the colour entry opens a colour-picker dialog per item. The theme
 * pick repaints three static layouts of the home fragment directly, and the notification pick is
 * only kept in a public static.
 */
package com.veltatia.speednotify;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.veltatia.speednotify.activity.VeltaTia_SplashActivity;
import com.veltatia.speednotify.fragment.VeltaTia_HomeFragment;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Settings screen. It restores the stats and lock switches from preferences, starts and stops
 * VeltaTia_DataService from three switches, and holds two colour choices in statics shared with
 * the rest of the app.
 */
public class VeltaTia_SettingsActivity extends AppCompatActivity {
    /**
     * Within this class it is written only by the notification dialog's onOk, so it stays 0 until
     * a colour is picked there.
     */
    public static int notificationColor;
    /**
     * Starting colour of all three picker dialogs, and changed here only by the theme dialog, so
     * the notification dialog also opens on the theme colour.
     */
    public static int themaColor;
    /**
     * Created in loadFbNativeAd and read again by AdLoad.onAdLoaded to fill the ad views once
     * loading finishes.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;
    Switch statsSwitch;
    Switch lockSwitch;
    Switch restartSwitch;
    TextView data;
    TextView scolor;
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Looked up before the network check because loadFbNativeAd shows or hides this container;
        // with no network no ad is requested and the container keeps its layout visibility.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (NetworkCheck()) {
            loadFbNativeAd();

            // Shows the ad object kept in a static field of the splash activity, but only if that
            // field is non-null.
            if (VeltaTia_SplashActivity.FacebookAd != null) {
                VeltaTia_SplashActivity.FacebookAd.show();
            }

        }


        statsSwitch = findViewById(R.id.switchButton1);
        lockSwitch = findViewById(R.id.switchButton3);

        // Both flags default to true, so on a first run both switches start checked.
        boolean isStats = VeltaTia_AppPreferences.readBoolean(this, VeltaTia_AppPreferences.isStats, true);
        boolean isLock = VeltaTia_AppPreferences.readBoolean(this, VeltaTia_AppPreferences.isLock, true);


        // These setChecked calls run before any listener is attached, so restoring the state only
        // sets the switches and neither starts the service nor rewrites preferences.
        if (isStats) {
            statsSwitch.setChecked(true);
        } else {
            statsSwitch.setChecked(false);
        }
        if (isLock) {
            lockSwitch.setChecked(true);

        } else {

            lockSwitch.setChecked(false);


        }



        restartSwitch = findViewById(R.id.switchButton7);
        data = findViewById(R.id.datalimit);
        scolor = findViewById(R.id.color);

        // The colour entry is shown only on API 21 (Lollipop) and up, the level the switch
        // listeners below are annotated with.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scolor.setVisibility(View.VISIBLE);
        }
        else {
            scolor.setVisibility(View.GONE);
        }



        textView = findViewById(R.id.textView);

        // Its state is not restored from preferences. Checking it while stats is on stops and then
        // starts the service, giving it a fresh start; with stats off it only starts it.
        restartSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    if (statsSwitch.isChecked()) {
                        stopService(new Intent(getApplicationContext(), VeltaTia_DataService.class));
                        startService(new Intent(getApplicationContext(), VeltaTia_DataService.class));
                    } else {
                        startService(new Intent(getApplicationContext(), VeltaTia_DataService.class));
                    }
                } else {

                    stopService(new Intent(getApplicationContext(), VeltaTia_DataService.class));

                }
            }
        });

        statsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stats on makes the lock switch clickable again with black text, starts the
                // service and stores true; setting the label to its own text leaves it unchanged.
                if (isChecked) {

                    statsSwitch.setText(statsSwitch.getText());
                    lockSwitch.setClickable(true);

                    lockSwitch.setTextColor(Color.BLACK);
                    startService(new Intent(getApplicationContext(), VeltaTia_DataService.class));
                    VeltaTia_AppPreferences.writeBoolean(VeltaTia_SettingsActivity.this, VeltaTia_AppPreferences.isStats, true);

                } else {


                    statsSwitch.setText(statsSwitch.getText());
                    // Stats off greys the lock switch and blocks taps on it, so lock can only be
                    // toggled by the user while stats is on.
                    lockSwitch.setClickable(false);
                    lockSwitch.setTextColor(Color.GRAY);

                    // The service's shared status flag is cleared before the stop, and afterwards
                    // the notification with the service's id is cancelled through the service's
                    // static manager.
                    VeltaTia_DataService.service_status = false;
                    stopService(new Intent(getApplicationContext(), VeltaTia_DataService.class));
                    VeltaTia_AppPreferences.writeBoolean(VeltaTia_SettingsActivity.this, VeltaTia_AppPreferences.isStats, false);
                    VeltaTia_DataService.notificationManager.cancel(VeltaTia_DataService.nid);

                }
            }
        });



        // Each change stores isLock and starts or stops the same service the stats switch
        // controls, so turning lock off stops it even while stats stays on.
        lockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intent serviceIntent = new Intent(getApplicationContext(), VeltaTia_DataService.class);
                if (isChecked) {
                    lockSwitch.setClickable(true);
                    VeltaTia_AppPreferences.writeBoolean(VeltaTia_SettingsActivity.this, VeltaTia_AppPreferences.isLock, true);
                    startService(serviceIntent);


                } else {

                    lockSwitch.setClickable(true);
                    VeltaTia_AppPreferences.writeBoolean(VeltaTia_SettingsActivity.this, VeltaTia_AppPreferences.isLock, false);
                    stopService(serviceIntent);


                }
            }
        });

        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // This names a system Settings activity directly. A device that does not have that
                // component leaves the tap without effect.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
        scolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The popup is anchored to the colour text and filled from the pop_up menu; every
                // dialog below starts on themaColor, and the false argument leaves out the alpha
                // slider.
                PopupMenu popupMenu = new PopupMenu(VeltaTia_SettingsActivity.this,scolor);

                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.pop_up,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId())
                        {

                            case R.id.statusbar:

                                AmbilWarnaDialog statusBarDialog = new AmbilWarnaDialog(VeltaTia_SettingsActivity.this, themaColor, false,new  AmbilWarnaDialog.OnAmbilWarnaListener() {
                                    @Override
                                    public void onOk(AmbilWarnaDialog dialog, int color) {

                                    }



                                    @Override
                                    public void onCancel(AmbilWarnaDialog dialog) {
                                    }

                                });
                                statusBarDialog.show();

                                break;

                            case R.id.theame:

                               AmbilWarnaDialog themeDialog = new AmbilWarnaDialog(VeltaTia_SettingsActivity.this, themaColor, false,new  AmbilWarnaDialog.OnAmbilWarnaListener() {
                                    @Override
                                    public void onOk(AmbilWarnaDialog dialog, int color) {

                                        // Saving the pick in themaColor makes it the starting
                                        // colour the next time any of the three dialogs opens.
                                        themaColor=color;

                                        // The three layouts are static fields of the home fragment
                                        // and are repainted here directly; isClicked is then set
                                        // to true on that fragment.
                                        VeltaTia_HomeFragment.layout1.setBackgroundColor(color);
                                        VeltaTia_HomeFragment.layout2.setBackgroundColor(color);
                                        VeltaTia_HomeFragment.layout3.setBackgroundColor(color);
                                        VeltaTia_HomeFragment.isClicked=true;


                                    }



                                   @Override
                                    public void onCancel(AmbilWarnaDialog dialog) {
                                    }

                                });
                                themeDialog.show();


                                break;

                            case R.id.noti:


                                AmbilWarnaDialog notificationDialog = new AmbilWarnaDialog(VeltaTia_SettingsActivity.this, themaColor, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                                    @Override
                                    public void onOk(AmbilWarnaDialog dialog, int color) {

                                        notificationColor = color;
                                    }
                                    @Override
                                    public void onCancel(AmbilWarnaDialog dialog) {
                                    }

                                });
                                notificationDialog.show();

                                break;
                        }


                        // Returning false reports the item as not handled; the chosen dialog has
                        // already been shown by this point.
                        return false;
                    }
                });
                popupMenu.show();

            }
        });
    }



    /**
     * getActiveNetworkInfo returns null when no network is active; the call on it then throws, and
     * the catch turns that, like any other failure, into false.
     */
    private boolean NetworkCheck() {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;

        }
    }


    /**
     * The up arrow enabled in onCreate finishes this screen, and the item is still passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Makes the container visible and requests an ad for the placement id in the fb_native string
     * resource; the views are filled only later, in AdLoad.onAdLoaded.
     */
    private void loadFbNativeAd() {

        if (NetworkCheck()) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, (getString(R.string.fb_native)));
            nativeAd.setAdListener(new AdLoad());
            nativeAd.loadAd();

        } else {
            Log.e("nativeAdContainer", "GONE");

            nativeAdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Listener for nativeAd in which only onAdLoaded does any work; errors, clicks and impressions
     * are ignored.
     */
    class AdLoad implements AdListener {

        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {

            try {
                // Inflates ad_unit into the container, then copies the ad's title, social context,
                // body and call-to-action text, loads its icon and binds the media view.
                adViewLayout = (LinearLayout) LayoutInflater.from(VeltaTia_SettingsActivity.this)
                        .inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adViewLayout);
                ImageView nativeAdIcon = adViewLayout.findViewById(R.id.native_ad_icon);
                TextView titleText = adViewLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
                TextView socialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
                TextView bodyText = adViewLayout.findViewById(R.id.native_ad_body);
                Button callToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

                titleText.setText(nativeAd.getAdTitle());
                socialContext.setText(nativeAd.getAdSocialContext());
                bodyText.setText(nativeAd.getAdBody());
                callToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoicesView
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(VeltaTia_SettingsActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                Log.e("native_ad_container", "native_ad_container");

                // Only the title and the call-to-action button are registered as clickable, with
                // the whole container as the ad's view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(titleText);
                clickableViews.add(callToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                Log.e("native_ad_container", "native_ad_container");

            } catch (Exception e) {
                // Any failure while filling the views is printed and otherwise ignored, so the
                // screen keeps working without a complete ad.
                e.printStackTrace();
            }


        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
