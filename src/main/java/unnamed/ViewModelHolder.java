/*
 * Owns a ValueStore created when the holder is constructed.
 */
package unnamed;

public final class ViewModelHolder extends HolderBase {
    public final ValueStore store;

    public ViewModelHolder() {
        this.store = new ValueStore();
        new StoreRegistry();
    }
}
