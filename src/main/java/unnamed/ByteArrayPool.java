/*
 * Contract for lending and returning reusable arrays of a given class and size.
 */
package unnamed;

/** Lends arrays for reuse. */
public interface ByteArrayPool {
    Object get(Class arrayClass, int size);

    void put(Object array);
}
