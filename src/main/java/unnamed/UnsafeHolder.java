/*
 * Exposes the Unsafe instance that UnsafeAccess obtained, under a lowercase name.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeHolder {
    public static final Unsafe unsafe = UnsafeAccess.UNSAFE;
}
