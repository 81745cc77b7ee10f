/*
 * Holds the ad SDK settings, placement names, shared preference keys and timing limits used by the
 * ad classes. The classes that open preferences all use PREFS_NAME, so they read and write one
 * store.
 */
package kim.nested.recyclerview.ads;

/**
 * Unity Ads configuration constants
 */
public final class AdConstants {
    private AdConstants() {}
    
    // Unity Ads Credentials
    public static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    /**
     * Passed directly to the SDK initialize call as its test-mode flag.
     */
    public static final boolean TEST_MODE = false;
    
    // Ad Unit IDs
    public static final String AD_UNIT_ID = "Interstitial_Android";
    public static final String REWARDED_AD_UNIT_ID = "Rewarded_Android";
    public static final String BANNER_AD_UNIT_ID = "Banner_Android";
    
    // SharedPreferences keys
    public static final String PREFS_NAME = "unity_ads_prefs";
    public static final String PREF_FREE_DOWNLOAD_USED = "free_download_used";
    public static final String PREF_HAS_UNLOCKED_DOWNLOADS = "has_unlocked_downloads";
    public static final String PREF_LAST_AD_SHOWN_TIME = "last_ad_shown_time";
    /**
     * Read and written by both the usage tracker and the eligibility checker, so a reset from
     * either clears the total seen by the other.
     */
    public static final String PREF_ACCUMULATED_USAGE_MS = "accumulated_usage_ms";
    public static final String PREF_LAST_FOREGROUND_TIME = "last_foreground_time";
    
    // Timing constants
    public static final long DOWNLOAD_AD_COOLDOWN_MS = 30 * 60 * 1000;      // 30 minutes
    public static final long PLAYER_AD_INTERVAL_MS = 3 * 60 * 60 * 1000;    // 3 hours
}
