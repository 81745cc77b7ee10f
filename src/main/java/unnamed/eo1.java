/*
 * A single static Flag constant whose default is a long zero.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class eo1 {
    public static final Flag a = new Flag(Long.valueOf(0L));
}
