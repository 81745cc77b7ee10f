/*
 * Shared AbstractCoroutineContext instance, created once when the class initializes and exposed as
 * INSTANCE.
 */
package unnamed;

public final class NoOpContext extends AbstractCoroutineContext {
    public static final NoOpContext INSTANCE;

    static {
        NoOpContext ctx = new NoOpContext();
        INSTANCE = ctx;
    }
}
