/*
 * On each get, takes the delegate's value, casts it to Executor, and passes it with the stored
 * listener to ReleasableExecutor.from, then returns that result. A delegate value that is not an
 * Executor fails the cast with ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.util.ReleasableExecutor;

import java.util.concurrent.Executor;

public final class MediaSourceFactorySupplier implements HermeticOverrides {
    public final byte type;
    public final HermeticOverrides delegate;
    public final Consumer listener;
    public MediaSourceFactorySupplier(HermeticOverrides delegate, Consumer listener, byte type) { this.type = type; this.delegate = delegate; this.listener = listener; }
    @Override
    public final Object get() {
        switch (type) {
            case 0: return ReleasableExecutor.from((Executor) delegate.get(), listener);
            default: return ReleasableExecutor.from((Executor) delegate.get(), listener);
        }
    }
}
