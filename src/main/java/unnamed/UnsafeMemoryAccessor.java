/*
 * Reads and writes primitive values at an Unsafe offset within a target object, using
 * MemoryAccessor's unsafe field. Byte and boolean access goes through MemoryUtil, which picks its
 * fast or slow variant from MemoryUtil.useFastPath on each call. Float and double values travel as
 * their raw bit patterns through Unsafe int and long access.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public final byte mode;
    public UnsafeMemoryAccessor(Unsafe unsafe, byte mode) { super(unsafe); this.mode = mode; }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (mode) {
            case 0:
                // useFastPath is read on every call, so the variant used always follows its
                // current value.
                if (MemoryUtil.useFastPath) {
                    MemoryUtil.putByteFast(target, offset, value);
                    return;
                } else {
                    MemoryUtil.putByteSlow(target, offset, value);
                    return;
                }
            default:
                if (MemoryUtil.useFastPath) {
                    MemoryUtil.putByteFast(target, offset, value);
                    return;
                } else {
                    MemoryUtil.putByteSlow(target, offset, value);
                    return;
                }
        }
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (mode) {
            case 0: return MemoryUtil.useFastPath ? MemoryUtil.getBooleanFast(target, offset) : MemoryUtil.getBooleanSlow(target, offset);
            default: return MemoryUtil.useFastPath ? MemoryUtil.getBooleanFast(target, offset) : MemoryUtil.getBooleanSlow(target, offset);
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (mode) {
            case 0:
                if (MemoryUtil.useFastPath) {
                    // A boolean is stored as one byte, 1 for true and 0 for false, through the
                    // same byte writers that putByte uses.
                    MemoryUtil.putByteFast(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    MemoryUtil.putByteSlow(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
            default:
                if (MemoryUtil.useFastPath) {
                    MemoryUtil.putByteFast(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    MemoryUtil.putByteSlow(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        switch (mode) {
            // The 32 bits at the offset are reinterpreted as an IEEE 754 float; for example,
            // 0x3F800000 reads as 1.0f.
            case 0: return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
            default: return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (mode) {
            // floatToIntBits maps every NaN to the single pattern 0x7FC00000, so NaN payloads are
            // not kept on store.
            case 0: this.unsafe.putInt(target, offset, Float.floatToIntBits(value)); break;
            default: this.unsafe.putInt(target, offset, Float.floatToIntBits(value)); break;
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        switch (mode) {
            // The 64 bits read are reinterpreted as a double, so 0x3FF0000000000000 yields 1.0.
            case 0: return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
            default: return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (mode) {
            // doubleToLongBits likewise collapses every NaN to 0x7FF8000000000000 before the
            // 64-bit write.
            case 0: this.unsafe.putLong(target, offset, Double.doubleToLongBits(value)); break;
            default: this.unsafe.putLong(target, offset, Double.doubleToLongBits(value)); break;
        }
    }
}
