/*
 * A mutable, serializable boolean holder whose text form is the bare value.
 */
package unnamed;

import java.io.Serializable;

public final class BooleanBox implements Serializable {
    public boolean value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
