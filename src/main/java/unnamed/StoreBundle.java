/*
 * Groups a LoaderFactory built from the given FactoryPool with a TypeMapHolder created with type
 * 3; both are fixed at construction.
 */
package unnamed;

public final class StoreBundle {
    public final TypeMapHolder config;
    public final LoaderFactory store;

    public StoreBundle(FactoryPool pool) {
        LoaderFactory engine = new LoaderFactory(pool);
        this.config = new TypeMapHolder((byte) 3);
        this.store = engine;
    }
}
