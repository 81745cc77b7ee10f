/*
 * Abstract receiver of a loaded bitmap, tagged with a fixed kind byte.
 */
package unnamed;

import android.graphics.Bitmap;

/** Receives a loaded bitmap. */
public abstract class BitmapReceiver {
    public final byte kind;

    public BitmapReceiver(byte kind) {
        this.kind = kind;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
