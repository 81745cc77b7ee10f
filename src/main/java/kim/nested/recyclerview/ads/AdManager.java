/*
 * Wraps the Unity Ads SDK as a process-wide singleton that initializes once, keeps one
 * interstitial and one rewarded ad preloaded, and shows them with caller callbacks. initialize
 * starts the SDK, and onInitializationComplete sets the ready flag and preloads both ad kinds;
 * every load and show path checks that flag first. Each ad kind has a pair of flags: a load sets
 * loading, the load listener switches it to loaded, showing clears loaded, and both completion and
 * failure of a show start the next load. Finished shows reach the caller as completed or skipped,
 * and failures reach it as a message string.
 */
package kim.nested.recyclerview.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

/**
 * Singleton manager for Unity Ads SDK.
 * Handles SDK initialization, ad loading, and ad display.
 */
public class AdManager implements IUnityAdsInitializationListener, IUnityAdsLoadListener {
    private static final String TAG = "AdManager";
    
    private static volatile AdManager instance;
    
    /**
     * Set only by onInitializationComplete. Loads and shows are refused until then, and a failed
     * initialization leaves it false.
     */
    private boolean isInitialized = false;
    /**
     * Together with isAdLoading, this keeps loadAd from issuing a second request while one is
     * pending or while an unused ad is waiting.
     */
    private boolean isAdLoaded = false;
    private boolean isAdLoading = false;
    
    private boolean isRewardedAdLoaded = false;
    private boolean isRewardedAdLoading = false;
    
    /**
     * Holds the caller's callback from the show call until the SDK reports completion or failure.
     * It is then cleared, so one outcome is delivered per show.
     */
    private AdCallback pendingCallback;
    private AdCallback rewardedCallback;
    
    private AdManager() {}
    
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Initialize Unity Ads SDK.
     */
    public void initialize(Context context) {
        // Returns early only after initialization has succeeded, because isInitialized is set by
        // the completion callback and not here.
        if (isInitialized) {
            Log.d(TAG, "Unity Ads already initialized");
            return;
        }
        
        Log.d(TAG, "Initializing Unity Ads - GameID: " + AdConstants.GAME_ID + ", TestMode: " + AdConstants.TEST_MODE);
        // Passes the application context, so the SDK is not handed the caller's activity. This
        // object is the listener that receives the result.
        UnityAds.initialize(
            context.getApplicationContext(),
            AdConstants.GAME_ID,
            AdConstants.TEST_MODE,
            this
        );
    }
    
    /**
     * Check if an interstitial ad is ready to show
     */
    public boolean isAdReady() {
        // True only after the SDK is initialized and an interstitial has loaded that
        // showInterstitial has not yet consumed.
        return isInitialized && isAdLoaded;
    }
    
    /**
     * Check if a rewarded ad is ready to show
     */
    public boolean isRewardedAdReady() {
        return isInitialized && isRewardedAdLoaded;
    }
    
    /**
     * Load an interstitial ad
     */
    public void loadAd() {
        if (!isInitialized) {
            Log.w(TAG, "Cannot load ad - SDK not initialized");
            return;
        }
        
        // Example: two loadAd calls in a row issue one SDK request. The first call sets
        // isAdLoading before calling load, so the second call returns here.
        if (isAdLoaded || isAdLoading) {
            Log.d(TAG, "Ad already loaded or loading");
            return;
        }
        
        isAdLoading = true;
        Log.d(TAG, "Loading interstitial ad: " + AdConstants.AD_UNIT_ID);
        UnityAds.load(AdConstants.AD_UNIT_ID, this);
    }
    
    /**
     * Load a rewarded ad for unlocking features
     */
    public void loadRewardedAd() {
        if (!isInitialized) {
            Log.w(TAG, "Cannot load rewarded ad - SDK not initialized");
            return;
        }
        
        if (isRewardedAdLoaded || isRewardedAdLoading) {
            Log.d(TAG, "Rewarded ad already loaded or loading");
            return;
        }
        
        isRewardedAdLoading = true;
        Log.d(TAG, "Loading rewarded ad: " + AdConstants.REWARDED_AD_UNIT_ID);
        // The rewarded load supplies its own listener, so its result updates only the rewarded
        // flags. The class-level listener stays in use for AD_UNIT_ID.
        UnityAds.load(AdConstants.REWARDED_AD_UNIT_ID, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d(TAG, "Rewarded ad loaded: " + placementId);
                isRewardedAdLoaded = true;
                isRewardedAdLoading = false;
            }
            
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e(TAG, "Rewarded ad load failed: " + error + " - " + message);
                isRewardedAdLoaded = false;
                isRewardedAdLoading = false;
            }
        });
    }
    
    /**
     * Show interstitial ad with eligibility tracking
     * 
     * @param activity Current activity for display
     * @param callback Callback for ad events
     */
    public void showInterstitial(Activity activity, AdCallback callback) {
        if (!isInitialized) {
            Log.e(TAG, "Cannot show ad - SDK not initialized");
            if (callback != null) {
                callback.onAdFailed("SDK not initialized");
            }
            return;
        }
        
        // With nothing loaded, the caller is told at once and a load is started so that a later
        // call can succeed. The caller has to retry on its own.
        if (!isAdLoaded) {
            Log.e(TAG, "Cannot show ad - No ad loaded");
            if (callback != null) {
                callback.onAdFailed("No ad loaded");
            }
            // Attempt to load for next time
            loadAd();
            return;
        }
        
        pendingCallback = callback;
        // Cleared before showing, so the same loaded ad is not shown twice and the next loadAd
        // call is not blocked by the loaded flag.
        isAdLoaded = false; // Mark as used
        
        Log.d(TAG, "Showing interstitial ad");
        UnityAds.show(activity, AdConstants.AD_UNIT_ID, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d(TAG, "Ad show started");
            }
            
            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d(TAG, "Ad clicked");
            }
            
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.d(TAG, "Ad show complete: " + state);
                // Any completion state other than COMPLETED, such as a skip, is reported as
                // skipped.
                if (pendingCallback != null) {
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        pendingCallback.onAdCompleted();
                    } else {
                        pendingCallback.onAdSkipped();
                    }
                    pendingCallback = null;
                }
                
                // Record ad shown and load next
                AdEligibilityChecker.getInstance().recordAdShown();
                loadAd();
            }
            
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e(TAG, "Ad show failed: " + error + " - " + message);
                if (pendingCallback != null) {
                    // The SDK's error details are only logged; the caller receives a fixed
                    // message.
                    pendingCallback.onAdFailed("Ad failed to show. Try again later.");
                    pendingCallback = null;
                }
                
                // Attempt to load for next time
                loadAd();
            }
        });
    }
    
    /**
     * Show rewarded ad for unlocking features
     */
    public void showRewardedAd(Activity activity, AdCallback callback) {
        if (!isInitialized) {
            Log.e(TAG, "Cannot show rewarded ad - SDK not initialized");
            if (callback != null) {
                callback.onAdFailed("SDK not initialized");
            }
            return;
        }
        
        if (!isRewardedAdLoaded) {
            Log.e(TAG, "Cannot show rewarded ad - No ad loaded");
            if (callback != null) {
                callback.onAdFailed("Ad not ready. Please try again.");
            }
            // As with interstitials, a missing rewarded ad starts a load for the next attempt.
            loadRewardedAd();
            return;
        }
        
        rewardedCallback = callback;
        isRewardedAdLoaded = false;
        
        Log.d(TAG, "Showing rewarded video ad for unlock");
        UnityAds.show(activity, AdConstants.REWARDED_AD_UNIT_ID, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d(TAG, "Rewarded ad started");
            }
            
            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d(TAG, "Rewarded ad clicked");
            }
            
            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.d(TAG, "Rewarded ad complete: " + state);
                if (rewardedCallback != null) {
                    // Only the COMPLETED state reports onAdCompleted; every other completion state
                    // reports onAdSkipped.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                        rewardedCallback.onAdCompleted();
                    } else {
                        rewardedCallback.onAdSkipped();
                    }
                    rewardedCallback = null;
                }
                // Unlike the interstitial path, no cooldown time is recorded here; only the next
                // rewarded ad is requested.
                loadRewardedAd();
            }
            
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.e(TAG, "Rewarded ad show failed: " + error + " - " + message);
                if (rewardedCallback != null) {
                    rewardedCallback.onAdFailed("Ad failed to show. Try again later.");
                    rewardedCallback = null;
                }
                loadRewardedAd();
            }
        });
    }
    
    // IUnityAdsInitializationListener implementation
    @Override
    public void onInitializationComplete() {
        Log.d(TAG, "Unity Ads initialization complete");
        // The flag is set before the preloads because both load methods return early while it is
        // false.
        isInitialized = true;
        
        // Preload both ad types
        loadAd();
        loadRewardedAd();
    }
    
    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Log.e(TAG, "Unity Ads initialization failed: " + error + " - " + message);
        // A later initialize call is not blocked, because its early return checks only this flag.
        isInitialized = false;
    }
    
    // IUnityAdsLoadListener implementation
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.d(TAG, "Ad loaded: " + placementId);
        // Only interstitial loads reach this method, since loadRewardedAd supplies its own
        // listener. That is why the interstitial flags are set without checking placementId.
        isAdLoaded = true;
        isAdLoading = false;
    }
    
    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e(TAG, "Ad load failed: " + error + " - " + message);
        // Matches placementId to reset the right pair of flags; a placement that matches neither
        // leaves all flags unchanged.
        if (placementId.equals(AdConstants.AD_UNIT_ID)) {
            isAdLoaded = false;
            isAdLoading = false;
        } else if (placementId.equals(AdConstants.REWARDED_AD_UNIT_ID)) {
            isRewardedAdLoaded = false;
            isRewardedAdLoading = false;
        }
    }
    
    /**
     * Callback interface for ad events
     */
    public interface AdCallback {
        /**
         * A finished show reports completed or skipped. onAdFailed carries a message when the SDK
         * is not initialized, no ad is loaded, or the show fails.
         */
        void onAdCompleted();
        void onAdSkipped();
        void onAdFailed(String error);
    }
}
