package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Yields the entries of the secondary map first, then the list entries from last to first.
public final class CombinedEntryIterator implements Iterator {
    public final SortedEntries outer;
    public Iterator delegate;
    public int remaining;

    public CombinedEntryIterator(SortedEntries outer) {
        this.outer = outer;
        // remaining counts list entries not yet returned. next() reads index remaining - 1, so a
        // list of 3 yields 2, 1, 0.
        this.remaining = outer.entryList.size();
    }

    public final Iterator getDelegate() {
        Iterator d = delegate;
        if (d == null) {
            // The iterator is created on first use, so overflowEntries is read when iteration starts, not at
            // construction.
            d = outer.overflowEntries.entrySet().iterator();
            delegate = d;
        }
        return d;
    }

    @Override
    public final boolean hasNext() {
        int n = remaining;
        // If entryList shrinks below remaining, the list is skipped and only the map decides.
        if (n <= 0 || n > outer.entryList.size()) {
            return getDelegate().hasNext();
        }
        return true;
    }

    @Override
    public final Object next() {
        if (getDelegate().hasNext()) {
            return (Map.Entry) getDelegate().next();
        }
        List entries = outer.entryList;
        remaining--;
        return (Map.Entry) entries.get(remaining);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
