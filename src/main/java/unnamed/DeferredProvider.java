/*
 * A state cell starting at UNSET, a holder yielding null, plus a logger slot.
 */
package unnamed;

/** A provider whose result is given later, at most once, while a logger may wait for it. */
public final class DeferredProvider {
    public static final ResultHolder UNSET = () -> null;

    public volatile ResultHolder state = UNSET;
    public Logger pendingLogger;
}
