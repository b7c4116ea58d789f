// Stand-in for the Facebook Audience Network SDK, which cannot be had here. No ad service is
// reached: a load with a placement id succeeds at once, a load without one reports an error,
// show() reports a loaded ad displayed and dismissed, and destroy() drops it. Callbacks run at
// once on the caller's thread.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {this.placementId = placementId;}

    public void setAdListener(InterstitialAdListener listener) {this.listener = listener;}

    public void loadAd() {
        loaded = !placementId.isEmpty();
        if (loaded) {listener.onAdLoaded(this);}
        else {listener.onError(this, new AdError("No placement id"));}
    }

    public boolean isAdLoaded() {return loaded;}

    public void show() {
        if (!loaded) {return;}
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {loaded = false;}
}
