/*
 * Stand-in for the Unity Ads SDK's banner: an empty view of the banner's size. load() reports
 * loaded on the main looper, or a failure when a test asked for one.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private static boolean failNextLoad;

    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    /**
     * The placement id is ignored; the view only takes the banner size in pixels and, unlike Unity
     * Ads, never shows an ad.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
    }

    /** For tests: the next banner load reports a failure. */
    public static void failNextLoad() {
        failNextLoad = true;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void load() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (fail) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }
}
