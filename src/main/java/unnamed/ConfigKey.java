/*
 * Maps a one-byte index to a configuration lookup. Each of the thirty shared KEY_ constants wraps
 * one index from 0 to 29, and read() switches on that index to call get() on a static holder and
 * convert the result. Callers receive an Object whose runtime type depends on the index: a String,
 * a boxed Integer, a boxed Long or a boxed Boolean. Nothing is cached, so every read() call
 * performs a fresh get().
 */
package unnamed;

public final class ConfigKey implements ConfigValueReader {
    /**
     * Selects the branch in read(); any value outside 0 to 28, including negative bytes and 29,
     * falls through to the default case.
     */
    public final byte index;

    /**
     * Shared instances for indexes 0 to 29; read() looks only at index, so an instance with the
     * same index built through the public constructor behaves identically.
     */
    public static final ConfigKey KEY_0 = new ConfigKey((byte) 0);
    public static final ConfigKey KEY_1 = new ConfigKey((byte) 1);
    public static final ConfigKey KEY_2 = new ConfigKey((byte) 2);
    public static final ConfigKey KEY_3 = new ConfigKey((byte) 3);
    public static final ConfigKey KEY_4 = new ConfigKey((byte) 4);
    public static final ConfigKey KEY_5 = new ConfigKey((byte) 5);
    public static final ConfigKey KEY_6 = new ConfigKey((byte) 6);
    public static final ConfigKey KEY_7 = new ConfigKey((byte) 7);
    public static final ConfigKey KEY_8 = new ConfigKey((byte) 8);
    public static final ConfigKey KEY_9 = new ConfigKey((byte) 9);
    public static final ConfigKey KEY_10 = new ConfigKey((byte) 10);
    public static final ConfigKey KEY_11 = new ConfigKey((byte) 11);
    public static final ConfigKey KEY_12 = new ConfigKey((byte) 12);
    public static final ConfigKey KEY_13 = new ConfigKey((byte) 13);
    public static final ConfigKey KEY_14 = new ConfigKey((byte) 14);
    public static final ConfigKey KEY_15 = new ConfigKey((byte) 15);
    public static final ConfigKey KEY_16 = new ConfigKey((byte) 16);
    public static final ConfigKey KEY_17 = new ConfigKey((byte) 17);
    public static final ConfigKey KEY_18 = new ConfigKey((byte) 18);

    public static final ConfigKey KEY_19 = new ConfigKey((byte) 19);
    public static final ConfigKey KEY_20 = new ConfigKey((byte) 20);
    public static final ConfigKey KEY_21 = new ConfigKey((byte) 21);
    public static final ConfigKey KEY_22 = new ConfigKey((byte) 22);
    public static final ConfigKey KEY_23 = new ConfigKey((byte) 23);
    public static final ConfigKey KEY_24 = new ConfigKey((byte) 24);
    public static final ConfigKey KEY_25 = new ConfigKey((byte) 25);
    public static final ConfigKey KEY_26 = new ConfigKey((byte) 26);
    public static final ConfigKey KEY_27 = new ConfigKey((byte) 27);
    public static final ConfigKey KEY_28 = new ConfigKey((byte) 28);
    public static final ConfigKey KEY_29 = new ConfigKey((byte) 29);

    public ConfigKey(byte index) {
        this.index = index;
    }


    @Override
    public final Object read() {

        // Casts are checked at run time. A holder yielding another type throws ClassCastException,
        // and a null Long or Boolean throws NullPointerException on unboxing, whereas a null in a
        // String case is returned as null.
        switch (this.index) {
            case 0: {
                return (String) bo1.l.get();
            }

            case 1: {
                // Narrowing a long to int keeps only the low 32 bits, so 4294967297 reads back as
                // Integer 1 and 2147483648 as -2147483648; the int is then boxed as Integer.
                return (int) ((Long) bo1.o0.get()).longValue();
            }

            case 2: {
                return (int) ((Long) bo1.r.get()).longValue();
            }

            case 3: {
                return (String) bo1.M.get();
            }

            case 4: {
                // Long cases keep the full 64-bit value and box it as Long, so callers must cast
                // differently than for int cases such as index 1.
                return ((Long) bo1.A.get()).longValue();
            }

            case 5: {
                return ((Long) bo1.L.get()).longValue();
            }

            case 6: {
                return (int) ((Long) bo1.O.get()).longValue();
            }

            case 7: {
                return ((Long) bo1.Q.get()).longValue();
            }

            case 8: {
                return ((Long) bo1.f0.get()).longValue();
            }

            case 9: {
                return ((Long) bo1.E.get()).longValue();
            }

            case 10: {
                return ((Long) bo1.y.get()).longValue();
            }

            case 11: {
                return ((Long) bo1.g0.get()).longValue();
            }

            case 12: {
                return (int) ((Long) bo1.s0.get()).longValue();
            }

            case 13: {
                return (int) ((Long) bo1.o.get()).longValue();
            }

            case 14: {
                return ((Long) bo1.H.get()).longValue();
            }

            case 15: {
                return (String) bo1.g.get();
            }

            case 16: {
                // Index 16 reads from a different holder than its neighbours but converts the same
                // way as the other int cases.
                return (int) ((Long) jp1.d.get()).longValue();
            }

            case 17: {
                return (int) ((Long) bo1.u.get()).longValue();
            }

            case 18: {
                return ((Long) bo1.d0.get()).longValue();
            }

            case 19: {
                return (int) ((Long) bo1.x.get()).longValue();
            }

            case 20: {
                return (String) bo1.c0.get();
            }

            case 21: {
                return ((Long) bo1.j.get()).longValue();
            }

            case 22: {
                return (String) bo1.k.get();
            }

            case 23: {
                return ((Long) bo1.Z.get()).longValue();
            }

            case 24: {
                return (int) ((Long) bo1.w.get()).longValue();
            }

            case 25: {
                // Indexes 25 to 27 and the default return a boxed Boolean taken from the holder's
                // value.
                return ((Boolean) bo1.C.get()).booleanValue();
            }

            case 26: {
                return ((Boolean) to1.a.get()).booleanValue();
            }

            case 27: {
                return ((Boolean) hp1.a.get()).booleanValue();
            }

            case 28: {
                return (int) ((Long) eo1.a.get()).longValue();
            }

            default: {
                // Reached for index 29 and for every index not listed above.
                return ((Boolean) ro1.b.get()).booleanValue();
            }
        }
    }
}
