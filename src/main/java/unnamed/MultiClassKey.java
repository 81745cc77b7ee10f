/*
 * Hash key over two required classes and an optional third, compared with the classes' equals.
 */
package unnamed;

/** A key of up to three classes, reused for lookups by setting its fields. */
public final class MultiClassKey {
    /**
     * The fields can be changed, so a key must not change while it sits in a hash map, or looking
     * it up fails.
     */
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        // first and second must not be null, or equals throws; a null third matches only another
        // null third.
        return first.equals(other.first) && second.equals(other.second) && (third == null ? other.third == null : third.equals(other.third));
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0 to the hash.
        return 31 * result + (third != null ? third.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MultiClassKey{first=" + first + ", second=" + second + '}';
    }
}
