/*
 * Gives each ServiceBase instance its own StateStore and constructs a FullScreenAdCallback when
 * created.
 */
package unnamed;

public final class AppStateHolder extends ServiceBase {
    public final StateStore store = new StateStore();

    public AppStateHolder() {
        new FullScreenAdCallback();
    }
}
