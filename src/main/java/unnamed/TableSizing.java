/*
 * Chooses a power-of-two table capacity for a given entry count.
 */
package unnamed;

public final class TableSizing {
    public static final int MAX_TABLE_SIZE = 1 << 30;

    /** A power of two big enough to hold setSize entries at a load of at most 0.7. */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < (int) (MAX_TABLE_SIZE * 0.7)) {
            // For 12, highestOneBit(11) is 8, which doubles to 16. Because 16 * 0.7 = 11.2 is
            // under 12, the loop goes on to 32. Counts below 2 are treated as 2 and give 4.
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * 0.7 < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize >= MAX_TABLE_SIZE) {
            throw new IllegalArgumentException("collection too large");
        }
        // Counts from 751619276 up to 2^30 - 1 get the cap itself.
        return MAX_TABLE_SIZE;
    }
}
