/*
 * One-shot release flag: the first release() sets it, and any later call reaches Checks.fail.
 */
package unnamed;

public final class ReleasableFlag {
    public volatile boolean released;

    public final void release() {
        if (!this.released) {
            this.released = true;
            return;
        }
        Checks.fail("Already released");
    }
}
