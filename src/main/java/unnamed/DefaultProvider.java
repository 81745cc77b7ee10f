/*
 * One shared instance of a class with no state or methods.
 */
package unnamed;

public final class DefaultProvider {
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
