/*
 * A single static Flag constant, b, whose default is Boolean.FALSE.
 */
package unnamed;

/** Measurement flags with their defaults. */
public final class ro1 {
    public static final Flag b = new Flag(Boolean.FALSE);
}
