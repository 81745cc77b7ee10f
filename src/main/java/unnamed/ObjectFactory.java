package unnamed;

import com.bumptech.glide.util.pool.FactoryPools.Factory;

public final class ObjectFactory implements Factory {
    public final ObjectPool jobFactory;

    public ObjectFactory(ObjectPool jobFactory) {
        this.jobFactory = jobFactory;
    }

    @Override
    public final Object create() {
        ObjectPool jobFactory;
        // Every call builds a new ResourceBundle from the job factory's disk cache provider and
        // pool; nothing is cached here.
        return new ResourceBundle((jobFactory = this.jobFactory).source, jobFactory.requestPool);
    }
}
