/*
 * Holds one value fixed at construction, exposed as a final field.
 */
package unnamed;

/** Supplies the value it was made with. */
public final class LazyProvider {
    public final Object value;

    public LazyProvider(Object value) {
        this.value = value;
    }
}
