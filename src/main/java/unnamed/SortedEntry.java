/*
 * Map entry ordered by its key and owned by an EntryOwner, which is consulted before any value
 * change. equals and hashCode follow the Map.Entry rules, so it equals any Map.Entry with an equal
 * key and value regardless of class.
 */
package unnamed;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final EntryOwner owner;

    public SortedEntry(EntryOwner entryOwner, Comparable key, Object value) {
        this.owner = entryOwner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Keys must be non-null and mutually comparable here; a null key throws
        // NullPointerException, unlike equals and hashCode, which accept null.
        SortedEntry other = (SortedEntry) obj;
        Comparable ownKey = this.key;
        Comparable otherKey = other.key;
        return ownKey.compareTo(otherKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry other = (Map.Entry) obj;
                Object otherKey = other.getKey();
                Comparable ownKey = this.key;
                if (ownKey == null ? otherKey == null : ownKey.equals(otherKey)) {
                    Object ownValue = this.value;
                    Object otherValue = other.getValue();
                    if (ownValue == null ? otherValue == null : ownValue.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int keyHash = this.key == null ? 0 : this.key.hashCode();
        // Example: key "a" (hash 97) with a null value gives 97 ^ 0 = 97.
        return keyHash ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // checkMutable runs before value is touched, so if it throws, the old value stays.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
