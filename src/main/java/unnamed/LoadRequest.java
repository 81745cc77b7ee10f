/*
 * Describes one load and answers three questions from the shared registry: which cache keys the
 * model's loaders give, which decoded classes can reach transcodeClass from a data class, and
 * which transcoder does that step. Cache keys are computed on the first call and then kept.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

/** One load: the model, the classes to decode and transcode to, the size and the options. */
public final class LoadRequest {
    public final LoadContext context;
    public final Object model;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final Key signature;
    public final int width;
    public final int height;
    public final Options options;
    public final Priority priority;
    public final ObjectSource diskCacheProvider;
    /**
     * Filled once by getCacheKeys. The same list object is returned every time, so callers get
     * this list, not a copy.
     */
    public final ArrayList cacheKeys = new ArrayList();
    public boolean cacheKeysSet;

    public LoadRequest(LoadContext context, Object model, Class resourceClass, Class transcodeClass, Key signature, int width, int height, Options options, Priority priority, ObjectSource diskCacheProvider) {
        this.context = context;
        this.model = model;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.options = options;
        this.priority = priority;
        this.diskCacheProvider = diskCacheProvider;
    }

    /** The source and alternate keys of the model's loaders, each once; built on the first call. */
    public List getCacheKeys() {
        // The flag is set before the loop, so the loop runs at most once per request and later
        // calls return the list as it was filled. Nothing is locked.
        if (!cacheKeysSet) {
            cacheKeysSet = true;
            for (Object loader : context.getRegistry().getModelLoaders(model)) {
                LoadData data = ((ModelLoader) loader).buildLoadData(model, width, height, options);
                // A loader that cannot build LoadData for this size and these options adds no
                // keys.
                if (data == null) {
                    continue;
                }
                // contains keeps keys unique, in first-seen order; a source key that another
                // loader already gave as an alternate key is not added again.
                if (!cacheKeys.contains(data.sourceKey)) {
                    cacheKeys.add(data.sourceKey);
                }
                for (Object key : data.alternateKeys) {
                    if (!cacheKeys.contains(key)) {
                        cacheKeys.add(key);
                    }
                }
            }
        }
        return cacheKeys;
    }

    /**
     * The resource classes that dataClass decodes to and that can be transcoded to transcodeClass,
     * or null when there is none.
     */
    public List getLoadPath(Class dataClass) {
        // Keeps only decoded classes with at least one transcode path: if dataClass decodes to A
        // and B but only B transcodes to transcodeClass, the result is [B].
        Registry registry = context.getRegistry();
        ArrayList classes = new ArrayList();
        for (Object decoded : registry.decoderRegistry.getResourceClasses(dataClass, resourceClass)) {
            if (!registry.transcoderRegistry.getTranscodeClasses((Class) decoded, transcodeClass).isEmpty()) {
                classes.add(decoded);
            }
        }
        // Returns null rather than an empty list, so callers test for null to learn that no path
        // exists.
        return classes.isEmpty() ? null : classes;
    }

    public ResourceTranscoder getTranscoder(Class decodedClass) {
        return context.getRegistry().transcoderRegistry.get(decodedClass, transcodeClass);
    }
}
