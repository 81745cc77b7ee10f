/*
 * Equals and hashCode logic that follows the Set contract, for set classes to delegate to.
 */
package unnamed;

import java.util.Set;

public final class SetSupport {
    /** Set equality: the other object is a set of the same size holding every element of s. */
    public static boolean setEquals(Set s, Object object) {
        if (s == object) {
            return true;
        }
        if (object instanceof Set) {
            Set other = (Set) object;
            try {
                // Same size plus s holding all of other means equal, so {1,2} and {2,1} match; a
                // set that rejects null or the element type throws, and that counts as not equal.
                return s.size() == other.size() && s.containsAll(other);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    /** The sum of the elements' hash codes, 0 for null, as Set.hashCode specifies. */
    public static int setHashCode(Set s) {
        int hashCode = 0;
        for (Object o : s) {
            // The sum wraps on overflow and stays an int; a set of the Integers 1 and 2 gives 3.
            hashCode += o != null ? o.hashCode() : 0;
            hashCode = ~~hashCode;
        }
        return hashCode;
    }
}
