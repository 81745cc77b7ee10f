package unnamed;

import android.os.HandlerThread;

import androidx.core.view.ViewKt;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.view.ScarBannerContainer;

import kim.nested.recyclerview.Fragments.SearchFragment;

/**
 * Runs one deferred action on target. Each code expects a specific target type, and a different
 * type throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final byte action;

    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                break;
            case 1:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                break;
            case 2:
                PlayerControlView.b((PlayerControlView) this.target);
                break;
            case 3:
                ((PlayerView) this.target).invalidate();
                break;
            case 4:
                PreCacheHelper.a((PreCacheHelper) this.target);
                break;
            case 5:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) this.target);
                break;
            case 6:
                RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) this.target);
                break;
            case 7:
                ScarBannerContainer.a((ScarBannerContainer) this.target);
                break;
            case 8:
                SearchBar.a((SearchBar) this.target);
                break;
            case 9:
                ((CarouselLoadCallback) this.target).host.loadingView.setVisibility(8);
                break;
            case 10:
                // Ends the loading state and clears the autocomplete suggestions.
                SearchFragment fragment = ((SearchResultCallback2) this.target).fragment;
                fragment.setLoading(false);
                fragment.clearAutocomplete();
                break;
            case 11:
                ((HandlerThread) this.target).quit();
                break;
            case 12:
                ShowOperationState.a((ShowOperationState) this.target);
                break;
            case 13:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                break;
            case 14:
                TextInputLayout.a((TextInputLayout) this.target);
                break;
            default:
                // Every code outside 0–14 lands here, so the target must be a WorkerTask.
                ViewKt.a((WorkerTask) this.target);
                break;
        }
    }

    public ActionRunnable(Object obj, byte b) {
        this.action = b;
        this.target = obj;
    }
}
