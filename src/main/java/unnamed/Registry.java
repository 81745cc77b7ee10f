/*
 * Groups the model-loader, decoder and transcoder registries with a resource-class cache; the
 * loader store is built from the given pool, and the others start empty.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.TranscoderRegistry;
import com.bumptech.glide.provider.ResourceDecoderRegistry;

import java.util.List;

/** The registered model loaders, decoders and transcoders, with a cache of resource classes. */
public final class Registry {
    public final StoreBundle modelLoaderRegistry;
    public final ResourceDecoderRegistry decoderRegistry = new ResourceDecoderRegistry();
    public final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();
    public final CallbackWrapper resourceClassCache = new CallbackWrapper();

    public Registry(FactoryPool throwableListPool) {
        this.modelLoaderRegistry = new StoreBundle(throwableListPool);
    }

    /** The registered loaders that handle this model. */
    public List getModelLoaders(Object model) {
        // Lookups hold the StoreBundle's monitor, so code that changes its store must take the
        // same lock to be excluded from running alongside them.
        synchronized (modelLoaderRegistry) {
            return modelLoaderRegistry.store.getModelLoaders(model);
        }
    }
}
