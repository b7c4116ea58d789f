// Stand-in for the AdMob SDK (Google Mobile Ads), which cannot be had here. No ad service is
// reached: a load with an ad unit id succeeds at once, a load without one fails, and show()
// reports a loaded ad opened and closed. Callbacks run at once on the caller's thread.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId = "";
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {this.adUnitId = adUnitId;}

    public void setAdListener(AdListener listener) {this.listener = listener;}

    public void loadAd(AdRequest request) {
        loaded = !adUnitId.isEmpty();
        if (loaded) {listener.onAdLoaded();}
        else {listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);}
    }

    public boolean isLoaded() {return loaded;}

    public void show() {
        if (!loaded) {return;}
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
