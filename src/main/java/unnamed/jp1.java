/*
 * A single static Flag constant, d, whose default is a long zero.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class jp1 {
    public static final Flag d = new Flag(Long.valueOf(0L));
}
