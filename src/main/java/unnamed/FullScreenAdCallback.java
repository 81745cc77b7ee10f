/*
 * Full-screen ad content callback that overrides nothing, so each event keeps the base behaviour.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
}
