/*
 * Records a duplicate-key clash and can turn it into an exception.
 */
package unnamed;

/** A key given twice, with both of its values. */
public final class SerializedError {
    public final Object key;
    public final Object value1;
    public final Object value2;

    public SerializedError(Object key, Object value1, Object value2) {
        this.key = key;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Returns the exception instead of throwing it; key a with values 1 and 2 gives "Multiple
     * entries with same key: a=1 and a=2".
     */
    public IllegalArgumentException toException() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }
}
