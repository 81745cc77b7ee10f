package unnamed;

/**
 * Supplies a single {@link SgtmUploadFlags} instance held in a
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
     * @return the held {@link SgtmUploadFlags}
     */
    @Override
    public Object get() {
        // The cast fails if the holder's value is ever replaced with another type.
        return (SgtmUploadFlags) this.holder.value;
    }

    /**
     * Initializes the holder with a new instance of SgtmUploadFlags.
     */
    public LazyHolder() {
        SgtmUploadFlags newHolder = new SgtmUploadFlags();
        this.holder = new unnamed.ValueHolder(newHolder);
    }

    static {
        // Created eagerly when the class loads, so all callers share this one holder.
        INSTANCE = new LazyHolder();
    }
}
