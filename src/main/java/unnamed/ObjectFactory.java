package unnamed;

public final class ObjectFactory implements Factory {
    public final JobFactory jobFactory;

    public ObjectFactory(JobFactory jobFactory) {
        this.jobFactory = jobFactory;
    }

    @Override
    public final Object create() {
        JobFactory jobFactory;
        // Every call builds a new ResourceBundle from the job factory's disk cache provider and
        // pool; nothing is cached here.
        return new ResourceBundle((jobFactory = this.jobFactory).diskCacheProvider, jobFactory.pool);
    }
}
