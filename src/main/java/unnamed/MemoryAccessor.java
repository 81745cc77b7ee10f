/*
 * Declares typed reads and writes at a raw offset into a target object; subclasses decide how each
 * type is reached through the shared Unsafe. The offset is read relative to target, as Unsafe
 * field and array offsets are.
 */
package unnamed;

import sun.misc.Unsafe;

/** Raw field and array access through Unsafe. */
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(Object target, long offset);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(Object target, long offset);

    public abstract void putDouble(Object target, long offset, double value);
}
