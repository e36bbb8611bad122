// Stand-in for the ad service's SDK (not served by a registry here): no network, placeholder ads only.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
