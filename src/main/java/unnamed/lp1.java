/*
 * Three static Flag constants, e, f and h, each with a default of false.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class lp1 {
    public static final Flag e = new Flag(Boolean.FALSE);
    public static final Flag f = new Flag(Boolean.FALSE);
    public static final Flag h = new Flag(Boolean.FALSE);
}
