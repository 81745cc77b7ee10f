/*
 * A BitmapReceiver whose onBitmapLoaded ignores every bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapTarget extends BitmapReceiver {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
    }

    public NoOpBitmapTarget(byte b) {
        super(b);
    }
}
