/*
 * Holds static Flag constants that are built once when the class loads. Most of them default to a
 * long zero; g, k, l, M and c0 default to an empty string, and C alone defaults to false. Nothing
 * else happens here, and every read goes straight to the shared final instances, so a change to a
 * default affects every reader of that constant.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class bo1 {
    public static final Flag g = new Flag("");
    public static final Flag j = new Flag(Long.valueOf(0L));
    public static final Flag k = new Flag("");
    public static final Flag l = new Flag("");
    public static final Flag o = new Flag(Long.valueOf(0L));
    public static final Flag r = new Flag(Long.valueOf(0L));
    public static final Flag u = new Flag(Long.valueOf(0L));
    public static final Flag w = new Flag(Long.valueOf(0L));
    public static final Flag x = new Flag(Long.valueOf(0L));
    public static final Flag y = new Flag(Long.valueOf(0L));
    public static final Flag A = new Flag(Long.valueOf(0L));
    /**
     * The only constant in this class with a boolean default.
     */
    public static final Flag C = new Flag(Boolean.FALSE);
    public static final Flag E = new Flag(Long.valueOf(0L));
    public static final Flag H = new Flag(Long.valueOf(0L));
    public static final Flag L = new Flag(Long.valueOf(0L));
    public static final Flag M = new Flag("");
    public static final Flag O = new Flag(Long.valueOf(0L));
    public static final Flag Q = new Flag(Long.valueOf(0L));
    public static final Flag Z = new Flag(Long.valueOf(0L));
    public static final Flag c0 = new Flag("");
    public static final Flag d0 = new Flag(Long.valueOf(0L));
    public static final Flag f0 = new Flag(Long.valueOf(0L));
    public static final Flag g0 = new Flag(Long.valueOf(0L));
    public static final Flag n0 = new Flag(Long.valueOf(0L));
    public static final Flag o0 = new Flag(Long.valueOf(0L));
    public static final Flag s0 = new Flag(Long.valueOf(0L));
}
