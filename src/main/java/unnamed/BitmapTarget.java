package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap together with its target, or notice that the load was cleared.
 */
public interface BitmapTarget {
    void onLoadCleared();

    void onResourceReady(Target target, Bitmap bitmap);
}
