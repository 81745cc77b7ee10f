package unnamed;

import android.graphics.Bitmap;

/** Receives a loaded bitmap. */
public abstract class BitmapTarget2 {
    public final byte kind;

    public BitmapTarget2(byte kind) {
        this.kind = kind;
    }

    public abstract void onBitmapLoaded(Bitmap bitmap);
}
