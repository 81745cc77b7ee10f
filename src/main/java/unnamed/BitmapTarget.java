/*
 * Receives a loaded bitmap with its Glide target, or notice that the load was cleared.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

public interface BitmapTarget {
    void onLoadCleared();

    void onResourceReady(Target target, Bitmap bitmap);
}
