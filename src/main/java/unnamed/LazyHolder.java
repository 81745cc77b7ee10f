package unnamed;

/**
 * Supplies a single {@link MeasurementFlags2} instance held in a
 * {@link unnamed.ValueHolder}.
 */
public final class LazyHolder implements ValueSupplier {

    /** Singleton instance of the holder. */
    public static final LazyHolder INSTANCE;

    /** Internal holder for the value. */
    public final unnamed.ValueHolder holder;

    /**
     * Retrieves the held value.
     *
     * @return the held {@link MeasurementFlags2}
     */
    @Override
    public Object get() {
        // The cast fails if the holder's value is ever replaced with another type.
        return (MeasurementFlags2) this.holder.value;
    }

    /**
     * Initializes the holder with a new instance of MeasurementFlags2.
     */
    public LazyHolder() {
        MeasurementFlags2 newHolder = new MeasurementFlags2();
        this.holder = new unnamed.ValueHolder(newHolder);
    }

    static {
        // Created eagerly when the class loads, so all callers share this one holder.
        INSTANCE = new LazyHolder();
    }
}
