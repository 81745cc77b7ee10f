/*
 * An immutable, serializable pair of two values that may be null. Two pairs are equal when both
 * positions match by ObjectUtils.equal. The hash combines the element hashes with factor 31, and
 * the text form is "(first, second)".
 */
package unnamed;

import java.io.Serializable;

public final class ObjectPair implements Serializable {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ObjectPair)) {
            return false;
        }
        ObjectPair that = (ObjectPair) other;
        if (!ObjectUtils.equal(this.first, that.first)) {
            return false;
        }
        if (!ObjectUtils.equal(this.second, that.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        // A null element contributes 0. For example, ("a", null) hashes to "a".hashCode() * 31.
        int firstHash = firstValue == null ? 0 : firstValue.hashCode();
        Object secondValue = this.second;
        return ((firstHash * 31) + (secondValue == null ? 0 : secondValue.hashCode()));
    }

    @Override
    public final String toString() {
        Object firstValue = this.first;
        Object secondValue = this.second;
        // String concatenation prints a null element as "null", as in "(a, null)".
        return "(" + firstValue + ", " + secondValue + ")";
    }
}
