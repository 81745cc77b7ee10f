/*
 * Holds only the kind byte given at construction, which never changes.
 */
package unnamed;

/** A selector made on first use; kind tells which one. */
public final class LazySelector implements Selector {
    public final byte kind;

    public LazySelector(byte kind) {
        this.kind = kind;
    }
}
