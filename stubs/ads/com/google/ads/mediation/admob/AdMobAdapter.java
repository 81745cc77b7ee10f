/* Stand-in for Google Mobile Ads: the AdMob adapter class, used as the key of its extras bundle. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
