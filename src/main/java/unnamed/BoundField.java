/*
 * Ties a reflected field to its JSON name and type adapter. write reads the field from a source
 * object and emits the name followed by the adapter's output. A field holding its own object is
 * skipped entirely, the name included.
 */
package unnamed;

import java.lang.reflect.Field;

/** A field bound to its JSON name and the adapter for its type. */
public final class BoundField {
    public final String name;
    public final Field field;
    public final TypeAdapter typeAdapter;
    public final boolean skipNull;
    public final boolean isFinal;

    public BoundField(String name, Field field, TypeAdapter typeAdapter, boolean skipNull, boolean isFinal) {
        this.name = name;
        this.field = field;
        this.typeAdapter = typeAdapter;
        this.skipNull = skipNull;
        this.isFinal = isFinal;
    }

    /** Writes the name and the field's value; a field that holds its own object is left out. */
    public void write(JsonWriter out, Object source) throws IllegalAccessException {
        // The field must be accessible, or Field.get throws IllegalAccessException.
        Object value = field.get(source);
        // The comparison is by identity. When the value is the source object itself, nothing is
        // written, so the object is not written again inside its own output.
        if (value == source) {
            return;
        }
        out.name(name);
        typeAdapter.write(out, value);
    }
}
