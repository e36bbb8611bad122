/*
 * Shows today's Wi-Fi, mobile and combined data usage, read from the shared preferences named by
 * VeltaTia_DataService.TODAY_DATA, and then starts that service. When
 * VeltaTia_apicheck.HasConnected returns true, it also requests a Facebook native ad. The inner
 * LoadAd listener fills the ad container once the ad arrives. The three layouts and isClicked are
 * public static, so they are shared across instances and hold whatever the latest onCreateView
 * set.
 */
package com.veltatia.speednotify.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.veltatia.speednotify.VeltaTia_DataService;
import com.veltatia.speednotify.VeltaTia_SettingsActivity;
import com.veltatia.speednotify.VeltaTia_StoredData;
import com.veltatia.speednotify.VeltaTia_apicheck;
import com.veltatia.speednotify.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VeltaTia_HomeFragment extends Fragment {
    /**
     * These are reassigned on every onCreateView, so they always point at the most recently
     * inflated view.
     */
    public static LinearLayout layout1, layout2, layout3;
    private TextView wifi, mbl, total;
    /**
     * Chooses the first layout's background: false uses a fixed color, and true uses
     * VeltaTia_SettingsActivity.themaColor.
     */
    public static boolean isClicked;



    private NativeAd nativeAd;
    private LinearLayout adViewLayout;

    private LinearLayout nativeAdContainer;


    static final String MEGABYTE = " MB";
    static final String GIGABYTE = " GB";
    ImageView icon,imageView;
    private boolean doubleBackToExitPressedOnce;

    private Handler mHandler = new Handler();
    private Handler vHandler = new Handler();


    public VeltaTia_HomeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // ZeroSet is called only while VeltaTia_StoredData.isSetData is false.
        if(!VeltaTia_StoredData.isSetData) {
            VeltaTia_StoredData.ZeroSet();
        }



        imageView=rootView.findViewById(R.id.imageView);
        wifi = rootView.findViewById(R.id.tvwifi);
        mbl = rootView.findViewById(R.id.tvmobile);
        total = rootView.findViewById(R.id.totalusage);

        layout1 = rootView.findViewById(R.id.layout1);
        layout2 = rootView.findViewById(R.id.layout2);
        layout3 = rootView.findViewById(R.id.layout3);



        // The container and ad are created only in this branch, so without a connection both stay
        // null. No listener is registered in that case, so LoadAd never reaches the null
        // container.
        if (VeltaTia_apicheck.HasConnected(getContext())) {
            nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
            nativeAdContainer.setVisibility(LinearLayout.GONE);
            nativeAdContainer.setVisibility(LinearLayout.VISIBLE);
            nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
            nativeAd.setAdListener(new LoadAd());
            nativeAd.loadAd();
        }



        if(!isClicked) {
           layout1.setBackgroundColor(Color.parseColor("#bc168af0"));

        }else {

            layout1.setBackgroundColor(VeltaTia_SettingsActivity.themaColor);

        }


        // Missing keys default to 0, so before the service stores anything every figure reads "0
        // MB".
        SharedPreferences sp = getActivity().getSharedPreferences(VeltaTia_DataService.TODAY_DATA, Context.MODE_PRIVATE);
        long tmobile_bytes = sp.getLong("MOBILE_DATA", 0);
        long twifi_bytes = sp.getLong("WIFI_DATA", 0);
        DecimalFormat precision = new DecimalFormat("#.##");
        // Dividing by 1048576 (2^20) turns bytes into megabytes. For example, 1572864 bytes gives
        // 1.5 and "#.##" prints "1.5 MB", while 5242880 bytes gives 5 and prints "5 MB" with no
        // trailing zeros.
        double wifiMegabytes = ((double) twifi_bytes / 1048576),
                mobileMegabytes = ((double) tmobile_bytes / 1048576);

        wifi.setText(precision.format(wifiMegabytes) + MEGABYTE);
        mbl.setText(precision.format(mobileMegabytes) + MEGABYTE);
        // The sum uses the unrounded values, so it can differ by 0.01 from adding the two rounded
        // figures shown above it.
        total.setText(precision.format(wifiMegabytes + mobileMegabytes) + MEGABYTE);


       // The service is started on each view creation, after the figures were read, so this screen
       // shows a snapshot and does not refresh them here.
       getActivity().startService(new Intent(getActivity(), VeltaTia_DataService.class));


        return rootView;

}


    /**
     * Receives callbacks from the single nativeAd request made in onCreateView. It reads the
     * fragment's nativeAd and nativeAdContainer fields directly.
     */
    class LoadAd implements AdListener {


        @Override
        public void onError(Ad ad, AdError adError) {

            // Failures are only logged, so the container stays visible but empty.
            Log.d("MyLog", "error is : " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {

                // Inflate Native Ad into Container
                adViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ad_unit, nativeAdContainer, false);
                // The inflated ad layout is attached first, and its child views are filled
                // afterwards.
                nativeAdContainer.addView(adViewLayout);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adViewLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);


                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
                // The final argument is passed as true to the AdChoicesView constructor.
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            } catch (Exception e) {

                // Any failure while binding, such as a missing view id giving a null view, is
                // printed. Whatever was already added to the container stays in place.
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
