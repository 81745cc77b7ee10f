/*
 * Adds up foreground time across sessions in shared preferences and reports when the total reaches
 * the player-ad interval. onAppForegrounded stamps a start time, and onAppBackgrounded adds the
 * elapsed span to the stored total and clears the stamp. getAccumulatedUsageMs also adds the
 * running session while the app is in the foreground. The in-memory foreground flag must be set by
 * a foreground call before a background call counts anything.
 */
package kim.nested.recyclerview.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Tracks app foreground usage time for player ad timing.
 */
public class UsageTimeTracker {
    private static final String TAG = "UsageTimeTracker";
    
    private static volatile UsageTimeTracker instance;
    private SharedPreferences prefs;
    
    private boolean isInForeground = false;
    
    private UsageTimeTracker() {}
    
    public static UsageTimeTracker getInstance() {
        if (instance == null) {
            synchronized (UsageTimeTracker.class) {
                if (instance == null) {
                    instance = new UsageTimeTracker();
                }
            }
        }
        return instance;
    }
    
    public void init(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences(AdConstants.PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * Called when app returns to foreground
     */
    public void onAppForegrounded() {
        if (prefs == null) return;
        isInForeground = true;
        long now = System.currentTimeMillis();
        prefs.edit().putLong(AdConstants.PREF_LAST_FOREGROUND_TIME, now).apply();
        Log.d(TAG, "App foregrounded at " + now);
    }
    
    /**
     * Called when app goes to background
     */
    public void onAppBackgrounded() {
        if (prefs == null) return;
        // Ignores a background call that has no matching foreground call in this process, so a
        // repeated background event cannot add the same session twice.
        if (!isInForeground) return;
        
        isInForeground = false;
        
        long lastForegroundTime = prefs.getLong(AdConstants.PREF_LAST_FOREGROUND_TIME, 0);
        long now = System.currentTimeMillis();
        
        // A zero stamp means no session is open. Example: foregrounding at 1,000,000 and
        // backgrounding at 1,600,000 adds 600,000 ms to the total.
        if (lastForegroundTime > 0) {
            long sessionDuration = now - lastForegroundTime;
            long newTotal = prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0) + sessionDuration;
            prefs.edit()
                    .putLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, newTotal)
                    .putLong(AdConstants.PREF_LAST_FOREGROUND_TIME, 0)
                    .apply();
            
            Log.d(TAG, "App backgrounded. Session: " + (sessionDuration / 1000) + "s, Total: " + (newTotal / 1000) + "s");
        }
    }
    
    /**
     * Reset the usage timer after player ad is shown
     */
    public void resetUsageTimer() {
        if (prefs == null) return;
        prefs.edit().putLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0).apply();
        
        // If currently foreground, reset the start time
        if (isInForeground) {
            // Restarting the stamp keeps the time before the reset from being added back at the
            // next background call.
            prefs.edit().putLong(AdConstants.PREF_LAST_FOREGROUND_TIME, System.currentTimeMillis()).apply();
        }
        
        Log.d(TAG, "Usage timer reset");
    }
    
    /**
     * Returns true if 3 hours of active usage have accumulated
     */
    public boolean isPlayerAdEligible() {
        return getAccumulatedUsageMs() >= AdConstants.PLAYER_AD_INTERVAL_MS;
    }
    
    /**
     * Get total accumulated usage time including current session (if foreground)
     */
    public long getAccumulatedUsageMs() {
        if (prefs == null) return 0;
        
        long accumulated = prefs.getLong(AdConstants.PREF_ACCUMULATED_USAGE_MS, 0);
        
        // Add current session time if in foreground
        if (isInForeground) {
            long lastForeground = prefs.getLong(AdConstants.PREF_LAST_FOREGROUND_TIME, 0);
            if (lastForeground > 0) {
                // The stored total is not changed here; the live session is added only to the
                // returned value.
                accumulated += System.currentTimeMillis() - lastForeground;
            }
        }
        
        return accumulated;
    }
}
