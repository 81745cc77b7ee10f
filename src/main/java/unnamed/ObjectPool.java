/*
 * Holds a thread-safe pool of up to 150 objects made by an ObjectFactory given this pool, along
 * with an ObjectSource.
 */
package unnamed;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.util.pool.FactoryPools;

public final class ObjectPool {
    private static final int MAX_SIZE = 150;

    public int size;

    public final Pool requestPool = FactoryPools.threadSafe(
        MAX_SIZE,
        new ObjectFactory(this));

    public final ObjectSource source;

    public ObjectPool(ObjectSource source) {
        this.source = source;
    }

}
