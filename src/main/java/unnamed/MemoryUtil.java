/*
 * Fetches Unsafe by reflection once, when the class loads, then reads or writes a single byte by
 * loading the 4-byte word around it, changing or taking out 8 bits, and writing the word back. The
 * Fast and Slow variants differ only in which end of the word byte 0 sits at.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access built on int reads and writes of the aligned word that holds the byte. useFastPath
 * is true on big-endian machines, where the byte's shift counts from the high end of the word.
 */
public final class MemoryUtil {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean useFastPath = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // On failure UNSAFE stays null, and every access below then throws
            // NullPointerException.
            return null;
        }
    }

    private static void putByte(Object target, long offset, byte value, int shift) {
        // Clearing the low two bits rounds down to the word start: offset 13 gives 12.
        long wordOffset = offset & -4L;
        int word = UNSAFE.getInt(target, wordOffset);
        // Masks the old byte out and ORs the new one in; value & 255 stops sign extension, so byte
        // -1 becomes 0xFF and not 0xFFFFFFFF.
        word = (word & ~(255 << shift)) | ((value & 255) << shift);
        UNSAFE.putInt(target, wordOffset, word);
    }

    public static void putByteFast(Object target, long offset, byte value) {
        // The inverted low bits put offset 12 at shift 24, the top byte, and offset 15 at shift 0.
        putByte(target, offset, value, ((~((int) offset)) & 3) << 3);
    }

    public static void putByteSlow(Object target, long offset, byte value) {
        // Offset 12 gives shift 0 and offset 15 gives shift 24.
        putByte(target, offset, value, (((int) offset) & 3) << 3);
    }

    public static boolean getBooleanFast(Object target, long offset) {
        // True when the chosen byte is anything but zero.
        return ((UNSAFE.getInt(target, offset & -4L) >>> (((~((int) offset)) & 3) << 3)) & 255) != 0;
    }

    public static boolean getBooleanSlow(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & -4L) >>> ((((int) offset) & 3) << 3)) & 255) != 0;
    }
}
