/*
 * Groups the array pool and the registry that loads share; getRegistry returns the same registry
 * each time.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/** What every load shares: the component registry and the byte array pool. */
public final class LoadContext {
    public final ArrayPool arrayPool;
    public final Registry registry;

    public LoadContext(ArrayPool arrayPool, Registry registry) {
        this.arrayPool = arrayPool;
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }
}
