/*
 * The base methods only forward to their partner names, so a subclass that overrides either name
 * of a pair is reached through both.
 */
package unnamed;

/**
 * Converts values to and from JSON. read and b are one operation, as are write and c: a subclass
 * overrides one name of each pair.
 */
public abstract class TypeAdapter {
    public Object read(JsonReader in) {
        return b(in);
    }

    public void write(JsonWriter out, Object value) {
        c(out, value);
    }

    public Object b(JsonReader in) {
        return read(in);
    }

    public void c(JsonWriter out, Object value) {
        write(out, value);
    }
}
