/*
 * Interface with one method that maps two values to one result.
 */
package unnamed;

/** A function of two values. */
public interface BiMapper {
    Object applyFunction(Object first, Object second);
}
