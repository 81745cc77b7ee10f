/*
 * Rewarded ad load callback that adds nothing and inherits every method unchanged.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallback extends RewardedAdLoadCallback {}
