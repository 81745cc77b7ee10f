/*
 * Declares nothing of its own, so it has only what Callback itself provides.
 */
package unnamed;

public final class NoOpCallback implements Callback {
    public NoOpCallback() {}
}
