/*
 * A function from one Object to another, with no generics.
 */
package unnamed;

/** A function of one value. */
public interface ValueFunction {
    Object apply(Object value);
}
