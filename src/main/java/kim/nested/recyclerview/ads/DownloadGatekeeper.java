package kim.nested.recyclerview.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Manages download access control with the following rules:
 * 1. Downloads must first be unlocked by sharing
 * 2. After unlock: one free download
 * 3. If ad cooldown has passed and ad is ready: show ad before download
 * 4. If ad is NOT ready or cooldown active: allow download without ad
 */
public class DownloadGatekeeper {
    private static final String TAG = "DownloadGatekeeper";
    
    private static volatile DownloadGatekeeper instance;
    private SharedPreferences prefs;
    
    // Prevent rapid double-clicks
    private boolean isProcessing = false;
    
    private DownloadGatekeeper() {}
    
    public static DownloadGatekeeper getInstance() {
        if (instance == null) {
            synchronized (DownloadGatekeeper.class) {
                if (instance == null) {
                    instance = new DownloadGatekeeper();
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
     * Callback for download gatekeeper results
     */
    public interface Callback {
        void onDownloadAllowed();
        void onShareRequired();
        void onAdFailed(String error);
    }
    
    /**
     * Request permission to download. Will check free download eligibility,
     * ad cooldown, and share requirement.
     * 
     * @param activity Current activity for showing ads
     * @param callback Callback for result
     */
    public void requestDownload(Activity activity, Callback callback) {
        // An uninitialized gatekeeper lets downloads through. callback is used without a null
        // check, here and below.
        if (prefs == null) {
            // Fallback: allow if not initialized
            callback.onDownloadAllowed();
            return;
        }
        
        // Prevent rapid successive calls
        if (isProcessing) {
            // isProcessing is set only on the ad path. A call ignored here gets no callback at
            // all.
            Log.d(TAG, "Ignoring rapid click");
            return;
        }
        
        // Check if user has unlocked downloads via share
        boolean hasUnlocked = prefs.getBoolean(AdConstants.PREF_HAS_UNLOCKED_DOWNLOADS, false);
        // The checks run in a fixed order: share unlock, then free download, then cooldown, then
        // ad readiness. Reordering changes who sees an ad.
        if (!hasUnlocked) {
            Log.d(TAG, "User has not unlocked downloads - showing share prompt");
            callback.onShareRequired();
            return;
        }
        
        // Check if free download is available
        boolean freeDownloadUsed = prefs.getBoolean(AdConstants.PREF_FREE_DOWNLOAD_USED, false);
        // This method never marks the free download as used. Until markFreeDownloadUsed is called,
        // every download stays free.
        if (!freeDownloadUsed) {
            Log.d(TAG, "Free download available - allowing");
            callback.onDownloadAllowed();
            return;
        }
        
        // Check if ad cooldown is eligible
        AdEligibilityChecker adChecker = AdEligibilityChecker.getInstance();
        // During the 30-minute cooldown downloads pass without an ad, so an ad appears at most
        // once per cooldown.
        if (!adChecker.isDownloadAdEligible()) {
            Log.d(TAG, "Ad cooldown active - allowing download without ad");
            callback.onDownloadAllowed();
            return;
        }
        
        // Check if ad is ready to show
        AdManager adManager = AdManager.getInstance();
        // Allowing here avoids showInterstitial's immediate failure, which would otherwise deny
        // the download.
        if (!adManager.isAdReady()) {
            Log.d(TAG, "Ad not ready - allowing download without ad");
            callback.onDownloadAllowed();
            return;
        }
        
        // All conditions met - show ad
        isProcessing = true;
        Log.d(TAG, "Showing ad before download");
        
        adManager.showInterstitial(activity, new AdManager.AdCallback() {
            @Override
            public void onAdCompleted() {
                isProcessing = false;
                Log.d(TAG, "Ad completed - recording and allowing download");
                // AdManager also records on completion. Both write the current time, so the later
                // write wins.
                adChecker.recordAdShown();
                callback.onDownloadAllowed();
            }
            
            @Override
            public void onAdSkipped() {
                isProcessing = false;
                // User skipped - still allow download
                Log.d(TAG, "Ad skipped - allowing download anyway");
                callback.onDownloadAllowed();
            }
            
            @Override
            public void onAdFailed(String error) {
                isProcessing = false;
                Log.e(TAG, "Ad failed: " + error);
                // A failed ad denies the download, unlike a skip.
                callback.onAdFailed("Ad failed. Try again later.");
            }
        });
    }
    
    /**
     * Mark that user has unlocked downloads by sharing the app
     */
    public void markAsUnlocked() {
        if (prefs == null) return;
        prefs.edit().putBoolean(AdConstants.PREF_HAS_UNLOCKED_DOWNLOADS, true).apply();
        Log.d(TAG, "Downloads unlocked via share");
    }
    
    /**
     * Mark that the free first download has been used
     */
    public void markFreeDownloadUsed() {
        if (prefs == null) return;
        prefs.edit().putBoolean(AdConstants.PREF_FREE_DOWNLOAD_USED, true).apply();
        Log.d(TAG, "Free download used");
    }
    
    /**
     * Check if free download is available (user unlocked but hasn't used free download yet)
     */
    public boolean isFreeDownloadAvailable() {
        // Returns false when uninitialized, although hasUnlockedDownloads returns true in that
        // case.
        if (prefs == null) return false;
        boolean unlocked = prefs.getBoolean(AdConstants.PREF_HAS_UNLOCKED_DOWNLOADS, false);
        boolean freeUsed = prefs.getBoolean(AdConstants.PREF_FREE_DOWNLOAD_USED, false);
        return unlocked && !freeUsed;
    }
    
    /**
     * Check if user has unlocked downloads
     */
    public boolean hasUnlockedDownloads() {
        // Matches requestDownload, which allows downloads when prefs is null.
        if (prefs == null) return true; // Default to allowing
        return prefs.getBoolean(AdConstants.PREF_HAS_UNLOCKED_DOWNLOADS, false);
    }
}
