/*
 * Bundles one target object with a byte code so that a single Runnable class can carry several
 * different deferred actions. run() switches on the code and casts the target to the type that
 * code expects. Both are fixed at construction, so the caller must pair each code with a target of
 * the matching type, or run() throws ClassCastException.
 */
package unnamed;

import android.os.HandlerThread;
import android.view.View;

import androidx.core.view.ViewKt;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.room.RoomTrackingLiveData;

import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

import kim.nested.recyclerview.Fragments.SearchFragment;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final byte action;

    public final Object target;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((MaterialBackOrchestrator) this.target).startListeningForBackCallbacksWithPriorityOverlay();
                break;
            case 3:
                ((PlayerView) this.target).invalidate();
                break;
            case 9:
                ((CarouselLoadCallback) this.target).host.loadingView.setVisibility(View.GONE);
                break;
            case 10:
                SearchFragment fragment = ((TypedQuerySearchCallback) this.target).fragment;
                fragment.setLoading(false);
                fragment.clearAutocomplete();
                break;
            case 11:
                ((HandlerThread) this.target).quit();
                break;
            case 14:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
            // Any code not matched above reaches this branch, including 1, 2, 4 through 8, 12 and
            // 13.
            default:
                // Every code outside 0–14 lands here, so the target must be a Function0.
                ((Function0) this.target).invoke();
                break;
        }
    }

    /**
     * The parameters come target first and code second, the reverse of the field order.
     */
    public ActionRunnable(Object target, byte action) {
        this.action = action;
        this.target = target;
    }
}
