package com.veltatia.speednotify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.veltatia.speednotify.R;
import com.veltatia.speednotify.VeltaTia_apicheck;

/**
 * Launcher screen. When online it loads the interstitial that the settings screen shows later,
 * then opens the main screen.
 */
public class VeltaTia_SplashActivity extends AppCompatActivity {

    public static InterstitialAd FacebookAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VeltaTia_apicheck.HasConnected(this)) {
            FacebookAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
            FacebookAd.loadAd();
        }
        startActivity(new Intent(this, VeltaTia_TabActivity.class));
        finish();
    }
}
