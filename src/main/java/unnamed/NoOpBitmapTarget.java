package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap target that ignores every loaded bitmap.
 */
public final class NoOpBitmapTarget extends BitmapTarget2 {
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
    }

    public NoOpBitmapTarget(byte b) {
        super(b);
    }
}
