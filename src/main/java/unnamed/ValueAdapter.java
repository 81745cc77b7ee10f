/*
 * An abstract read and write pair over the token reader and writer for one kind of value.
 */
package unnamed;

/** Converts values to and from JSON. */
public abstract class ValueAdapter {
    public abstract Object read(JsonTokenReader in);

    public abstract void write(JsonTokenWriter out, Object value);
}
