/*
 * Immutable map that carries a ready-built inverse. The count-and-entries constructor builds two
 * hash tables over the same entries array, one with offset 0 and one with offset 1. It wraps the
 * second table in a derived instance whose inverse points back here, so each side is the other's
 * inverse. Every lookup, entry set and key set passes the offset chosen by isDerived, so both
 * sides read one shared array and one count.
 */
package unnamed;

public final class ArrayBiMap extends ImmutableMapBase {

  public static final ArrayBiMap EMPTY = new ArrayBiMap();
  public final transient Object table;
  public final transient Object[] entries;
  public final transient boolean isDerived;
  public final transient int count;
  public final transient ArrayBiMap inverse;


  public ArrayBiMap() {
    this.table = null;
    this.entries = new Object[0];
    this.isDerived = false;
    this.count = 0;
    // The empty map is its own inverse and has a null table.
    this.inverse = this;
  }


  public ArrayBiMap(int count, Object[] entries) {
    this.entries = entries;
    this.count = count;
    this.isDerived = false;
    int tableSize = 0;
    // With zero or one entry tableSize stays 0, but build is still called with that size.
    if (count >= 2) {
      tableSize = TableSizing.chooseTableSize(count);
    }
    Object table = HashTables.build(entries, count, tableSize, 0);
    // A built table returned as an array carries the error at index 2.
    if (table instanceof Object[]) {
      throw ((SerializedError) ((Object[]) table)[2]).toException();
    }
    this.table = table;
    // Same entries, count and size as the forward table; only the offset differs, 1 instead of 0.
    Object inverseTable = HashTables.build(entries, count, tableSize, 1);
    if (inverseTable instanceof Object[]) {
      throw ((SerializedError) ((Object[]) inverseTable)[2]).toException();
    }
    // The four-argument constructor sets isDerived to true and stores this map as its inverse, so
    // inverse.inverse is this map again.
    this.inverse = new ArrayBiMap(inverseTable, entries, count, this);
  }

  public ArrayBiMap(Object table, Object[] entries, int count, ArrayBiMap inverse) {
    this.table = table;
    this.entries = entries;
    this.isDerived = true;
    this.count = count;
    this.inverse = inverse;
  }

  @Override
  public int size() {
    return this.count;
  }

  @Override
  public ImmutableMapEntrySet entrySet() {
    return new ImmutableMapEntrySet(this, this.entries, this.isDerived ? 1 : 0, this.count);
  }

  @Override
  public MapKeySet keySet() {
    return new MapKeySet(this, new KeyArray(this.entries, this.isDerived ? 1 : 0, this.count));
  }

  @Override
  public Object get(Object obj) {
    int size = this.count;
    // Forward maps look up at offset 0 and inverse maps at offset 1, matching the offset their
    // table was built with.
    int offset = this.isDerived ? 1 : 0;
    Object value = HashTables.lookup(this.table, this.entries, size, offset, obj);
    if (value == null) {
      return null;
    }
    return value;
  }
}
