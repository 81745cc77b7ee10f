package unnamed;

import com.bumptech.glide.util.pool.FactoryPools.Factory;

public final class ObjectFactory implements Factory {
    public final ObjectPool pool;

    public ObjectFactory(ObjectPool pool) {
        this.pool = pool;
    }

    @Override
    public final Object create() {
        // Every call builds a new ResourceBundle from the pool's disk cache provider and request
        // pool; nothing is cached here.
        return new ResourceBundle(this.pool.source, this.pool.requestPool);
    }
}
