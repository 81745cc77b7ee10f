/*
 * Gson ObjectConstructor that returns a fresh empty container on every call, picked by kind. Kinds
 * 21 to 25 give maps: LinkedTreeMap, LinkedHashMap, TreeMap, ConcurrentHashMap and
 * ConcurrentSkipListMap. Kind 26 gives an ArrayList, 27 a LinkedHashSet and 28 a TreeSet.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/** Makes a new empty collection or map of the default class chosen by kind. */
public final class CollectionCreator implements ObjectConstructor {
    public final byte kind;

    public CollectionCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 21:
                return new LinkedTreeMap();
            case 22:
                return new LinkedHashMap();
            case 23:
                // The tree and skip-list types use natural ordering, so their keys or elements
                // must be Comparable.
                return new TreeMap();
            case 24:
                return new ConcurrentHashMap();
            case 25:
                return new ConcurrentSkipListMap();
            case 26:
                return new ArrayList();
            case 27:
                return new LinkedHashSet();
            case 28:
                return new TreeSet();
            // Every kind not listed falls back to ArrayDeque, so an unexpected kind yields a queue
            // and not an error.
            default:
                return new ArrayDeque();
        }
    }
}
