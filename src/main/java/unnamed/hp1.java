/*
 * A single static Flag constant whose default is Boolean.FALSE.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class hp1 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
