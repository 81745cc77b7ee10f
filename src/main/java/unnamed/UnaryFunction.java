/*
 * A callback that takes one Object and returns one Object, with no generics.
 */
package unnamed;

public interface UnaryFunction {
    Object invoke(Object value);
}
