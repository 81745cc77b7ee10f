/*
 * A storage value of -1, for instance, stands for 4294967295, the largest unsigned value.
 */
package unnamed;

/**
 * An unsigned 32-bit value kept in the bits of an int.
 */
public final class UInt {
    public final int storage;

    public UInt(int storage) {
        this.storage = storage;
    }
}
