// Stand-in for the Unity Ads SDK, which cannot be had here. No ad service is reached: after
// initialize with a game id, every placement that isReady was asked about becomes ready and is
// reported to the listener; show of a ready placement starts and completes it, show of any other
// reports an error. Callbacks run at once on the caller's thread.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {INITIALIZE_FAILED, SHOW_ERROR}

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
            return;
        }
        for (String placementId : new ArrayList<>(asked)) {
            if (!placementId.isEmpty() && ready.add(placementId)) {listener.onUnityAdsReady(placementId);}
        }
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) {return;}
        if (!ready.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            return;
        }
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
