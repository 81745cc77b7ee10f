/*
 * Keeps two raw collections side by side: the map serves lookups by name, and the list gives an
 * ordered walk.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** The bound fields of a class, by JSON name and in write order. */
public final class FieldBindings {
    public final Map byName;
    public final List boundFields;

    public FieldBindings(Map byName, List boundFields) {
        this.byName = byName;
        this.boundFields = boundFields;
    }
}
