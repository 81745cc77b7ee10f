/*
 * A stateless Selector exposed as one eagerly created instance.
 */
package unnamed;

/** The selector shared by every caller. */
public final class DefaultSelector implements Selector {
    public static final DefaultSelector INSTANCE = new DefaultSelector();
}
