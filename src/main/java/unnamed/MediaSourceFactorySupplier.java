package unnamed;

import androidx.media3.common.util.Consumer;

/**
 * Type 0 yields a progressive media source factory and any other value a single-sample one; both
 * receive the delegate and listener.
 */
public final class MediaSourceFactorySupplier implements HermeticOverrides {
    public final byte type;
    public final HermeticOverrides delegate;
    public final Consumer listener;
    public MediaSourceFactorySupplier(HermeticOverrides delegate, Consumer listener, byte type) { this.type = type; this.delegate = delegate; this.listener = listener; }
    @Override
    public final Object get() {
        switch (type) {
            case 0: return androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory.b(delegate, listener);
            default: return androidx.media3.exoplayer.source.SingleSampleMediaSource.Factory.a(delegate, listener);
        }
    }
}
