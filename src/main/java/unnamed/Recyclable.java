/*
 * Objects that can be told to recycle themselves through one method.
 */
package unnamed;

public interface Recyclable {
    void recycle();
}
