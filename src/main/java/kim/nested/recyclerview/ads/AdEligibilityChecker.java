package kim.nested.recyclerview.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Checks ad eligibility based on timing rules:
 * - Download cooldown: 30 minutes since last ad
 * - Player usage: 3 hours of active usage
 */
public class AdEligibilityChecker {
    /**
     * Until init runs, prefs is null and every method returns its fallback: not eligible, zero, or
     * no-op.
     */
    private static volatile AdEligibilityChecker instance;
    private SharedPreferences prefs;
    
    private AdEligibilityChecker() {}
    
    public static AdEligibilityChecker getInstance() {
        if (instance == null) {
            synchronized (AdEligibilityChecker.class) {
                if (instance == null) {
                    instance = new AdEligibilityChecker();
                }
            }
        }
        return instance;
    }
    
    public void init(Context context) {
        // Uses the application context so the process-wide singleton holds no activity.
        prefs = context.getApplicationContext()
                .getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * Check if 30-minute cooldown has passed since last ad was shown
     */
    public boolean isDownloadAdEligible() {
        if (prefs == null) return false;
        
        // Defaults to 0 when no ad was ever recorded, so elapsed is the whole epoch time and the
        // first check is eligible.
        long lastAdTime = prefs.getLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, 0);
        // If the clock is set back past the stored time, elapsed goes negative and the download ad
        // stays ineligible until the clock catches up.
        long elapsed = System.currentTimeMillis() - lastAdTime;
        return elapsed >= AdConstants.DOWNLOAD_AD_COOLDOWN_MS;
    }
    
    /**
     * Check if 3 hours of accumulated usage time has passed
     */
    public boolean isPlayerAdEligible() {
        if (prefs == null) return false;
        
        // Reads only the stored total. The open foreground session is not included, unlike
        // UsageTimeTracker.getAccumulatedUsageMs.
        long accumulated = prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0);
        return accumulated >= AdConstants.PLAYER_AD_INTERVAL_MS;
    }
    
    /**
     * Record that an ad was shown - resets download cooldown
     */
    public void recordAdShown() {
        if (prefs == null) return;
        prefs.edit().putLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, System.currentTimeMillis()).apply();
    }
    
    /**
     * Reset accumulated usage time after player ad is shown
     */
    public void resetUsageTimer() {
        if (prefs == null) return;
        prefs.edit().putLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0).apply();
    }
    
    /**
     * Get accumulated usage time in milliseconds
     */
    public long getAccumulatedUsageMs() {
        if (prefs == null) return 0;
        return prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0);
    }
    
    /**
     * Get remaining time until next download ad eligibility (in ms)
     */
    public long getDownloadCooldownRemaining() {
        if (prefs == null) return 0;
        
        long lastAdTime = prefs.getLong(AdConstants.PREF_LAST_AD_SHOWN_TIME, 0);
        long elapsed = System.currentTimeMillis() - lastAdTime;
        // For example, an ad shown 10 minutes ago leaves 1,800,000 - 600,000 = 1,200,000 ms.
        // Clamped so a passed cooldown reads 0, not a negative value.
        long remaining = AdConstants.DOWNLOAD_AD_COOLDOWN_MS - elapsed;
        return Math.max(0, remaining);
    }
}
