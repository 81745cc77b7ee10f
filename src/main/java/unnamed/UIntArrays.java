/*
 * Linear search: returns true at the first element equal to value, and false for an empty array.
 */
package unnamed;

public final class UIntArrays {
    public static boolean contains(int[] array, int value) {
        for (int element : array) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }
}
