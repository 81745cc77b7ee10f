/*
 * Sets up the process-wide ad, eligibility, download and usage-time singletons once per process,
 * before any activity or receiver code runs. It then feeds process foreground and background
 * events into UsageTimeTracker, so foreground time adds up across every activity.
 */
package kim.nested.recyclerview;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import kim.nested.recyclerview.ads.AdEligibilityChecker;
import kim.nested.recyclerview.ads.AdManager;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import kim.nested.recyclerview.ads.UsageTimeTracker;

/**
 * Starts the ad SDK and the ad and download gates for the whole process: the gates let everything
 * through until init, and ShareResultReceiver may run in a process that has no activity yet.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Each singleton gets the Application itself as its context, so none of them holds on to
        // an activity.
        AdManager.getInstance().initialize(this);
        AdEligibilityChecker.getInstance().init(this);
        DownloadGatekeeper.getInstance().init(this);
        UsageTimeTracker.getInstance().init(this);

        // Foreground time of the whole app (any activity started) counts towards the player ad.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP only
            // after the last one stops, with a delay, so moving between activities or rotating is
            // not counted as backgrounding.
            if (event == Lifecycle.Event.ON_START) {
                UsageTimeTracker.getInstance().onAppForegrounded();
            } else if (event == Lifecycle.Event.ON_STOP) {
                UsageTimeTracker.getInstance().onAppBackgrounded();
            }
        });
    }
}
