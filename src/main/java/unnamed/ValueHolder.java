/*
 * A mutable public box for one Object; the no-argument form starts out holding null.
 */
package unnamed;

/** Holds one value, set when it is made. */
public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
