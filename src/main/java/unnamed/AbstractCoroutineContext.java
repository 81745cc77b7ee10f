/*
 * Two static helpers that copy a collection into an array through Kotlin's CollectionToArray: one
 * into a new Object array, one into a caller-given array or a new array of the same type.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.CollectionToArray;

public class AbstractCoroutineContext {
    /** The collection's elements in a new Object array. */
    public static Object[] toUntypedArray(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    /** The collection's elements in the given array if they fit, otherwise in a new one of its type. */
    public static Object[] toTypedArray(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }
}
