/* Stand-in for Google Mobile Ads: the rewarded ad load callback, each event ignored by default. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    /**
     * Takes a String, unlike the SDK's LoadAdError.
     */
    public void onAdFailedToLoad(String error) {
    }
}
