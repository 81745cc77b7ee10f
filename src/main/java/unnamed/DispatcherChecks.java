/*
 * Two unrelated helpers: a guard that rejects a parallelism level below one, and a builder for a
 * Glide Registry that lets each module in a list add its components.
 */
package unnamed;

public final class DispatcherChecks {
    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            // Zero and negative values are rejected; for example, 0 gives "Expected positive
            // parallelism level, but got 0".
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }

    /**
     * A Glide Registry holding the components that the given Glide modules register. The last
     * argument is the build's generated module, which registers nothing here.
     */
    public static com.bumptech.glide.Registry createRegistry(com.bumptech.glide.Glide glide, java.util.List modules, AbstractCoroutineContext generatedModule) {
        com.bumptech.glide.Registry registry = new com.bumptech.glide.Registry();
        // Modules register in list order, each cast to GlideModule, so a non-module element throws
        // ClassCastException.
        for (Object module : modules) {
            ((com.bumptech.glide.module.GlideModule) module).registerComponents(glide.getContext(), glide, registry);
        }
        return registry;
    }
}
