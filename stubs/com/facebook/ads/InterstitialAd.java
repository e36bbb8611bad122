// Stand-in for the ad service's SDK (not served by a registry here): loads nothing and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
