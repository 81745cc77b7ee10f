/*
 * Wraps a synchronized pool so that acquire falls back to the factory when the pool is empty, and
 * release runs the resetter before giving the object back. Objects that are ValueProviders have
 * their released flag cleared on acquire and set on release.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.util.pool.FactoryPools.Resetter;

public final class FactoryPool implements Pools.Pool {
    public final Factory factory;
    public final Pools.SynchronizedPool pool;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public final Object acquire() {
        Object instance = this.pool.acquire();
        if (instance == null) {
            // The pool was empty, so a new instance is built; it is logged only when verbose
            // logging is enabled.
            instance = this.factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                String type = String.valueOf(instance.getClass());
                Log.v("FactoryPools", "Created new ".concat(type));
            }
        }
        if (instance instanceof ValueProvider) {
            ((ValueProvider) instance).provide().released = false;
        }
        return instance;
    }

    @Override
    public final boolean release(Object v) {
        if (v instanceof ValueProvider) {
            ((ValueProvider) v).provide().released = true;
        }
        // The reset runs before the object re-enters the pool, so a later acquire gets it cleared.
        // Returns the pool's own result, which is false when the pool has no room.
        this.resetter.reset(v);
        return this.pool.release(v);
    }
}
