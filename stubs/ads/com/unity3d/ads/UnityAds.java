/*
 * Stand-in for the Unity Ads SDK (not on Maven Central). It shows no ads: initialize reports
 * complete, load reports loaded, show reports start then complete (COMPLETED), each posted on the
 * main looper. A test may make the next load or show report a failure instead.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }
    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean failNextLoad;
    private static boolean failNextShow;

    private UnityAds() {}

    /** For tests: the next load reports NO_FILL. */
    public static void failNextLoad() {
        failNextLoad = true;
    }

    /** For tests: the next show reports a failure. */
    public static void failNextShow() {
        failNextShow = true;
    }

    /**
     * Everything but the listener is ignored, and this never fails, whereas real Unity Ads can
     * report onInitializationFailed.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        MAIN.post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fail = failNextLoad;
        failNextLoad = false;
        MAIN.post(() -> {
            if (fail) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /**
     * The activity and options are ignored and no ad plays; unlike Unity Ads, the result comes on
     * the next main-looper turn.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        boolean fail = failNextShow;
        failNextShow = false;
        MAIN.post(() -> {
            if (fail) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INTERNAL_ERROR, "Show failed");
                return;
            }
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
