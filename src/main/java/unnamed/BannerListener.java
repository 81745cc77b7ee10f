/*
 * Unity banner listener for the detail page. A load marks the banner ready and attaches it to the
 * ad container. A failure clears the flag and puts the fallback card in the container. The shown,
 * click and left-application events are ignored.
 */
package unnamed;

import android.util.Log;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import kim.nested.recyclerview.Fragments.DetailFragment;

/**
 * Puts the loaded Unity banner into the detail page's ad slot; if it fails, the Telegram card
 * stays there.
 */
public final class BannerListener implements BannerView.IListener {
    public final DetailFragment fragment;

    public BannerListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    public final void onBannerLoaded(BannerView bannerView) {
        // The flag is set before attaching, so the fragment's state already says the banner is
        // ready when the attach runs.
        fragment.isBannerLoaded = true;
        fragment.attachBannerToContainer();
    }

    public final void onBannerShown(BannerView bannerView) {
    }

    public final void onBannerClick(BannerView bannerView) {
    }

    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        Log.e("DetailFragment", "Banner failed to load");
        fragment.isBannerLoaded = false;
        // The container is null once the fragment's view is gone, and then no fallback is shown.
        if (fragment.adContainer != null) {
            fragment.showTelegramAd(fragment.adContainer);
        }
    }

    public final void onBannerLeftApplication(BannerView bannerView) {
    }
}
