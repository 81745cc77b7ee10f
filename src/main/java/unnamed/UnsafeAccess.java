/*
 * Fetches the Unsafe instance once, when the class loads, by reading its private static field
 * through reflection, and UnsafeHolder reuses it. If the lookup fails it becomes
 * ExceptionInInitializerError, so this class and everything that touches it fail to initialise.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The sun.misc.Unsafe instance for field offsets, CAS and volatile access. Both fields hold the
 * same instance.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;
    public static final Unsafe unsafe;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // The argument is null because the field is static and has no receiver.
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Assigned only after UNSAFE is set, so both finals hold the same instance.
        unsafe = UNSAFE;
    }
}
