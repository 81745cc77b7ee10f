/*
 * Looks for already-transformed resources in the disk cache for one load request and, on a hit,
 * starts loading that file through the model loaders registered for files. isDone walks each pair
 * of source key and resource class, builds a ResourceCacheKey for it, and stops at the first pair
 * whose file exists. The index fields keep the position between calls, so a later call resumes
 * where the last stopped. The started fetcher reports through onDataReady or onLoadFailed, which
 * forward to the ResourceBundle callback with the matching keys.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceCacheGenerator implements CancellableTask, DataFetcher.DataCallback {
    public final LoadRequest loadContext;
    public final ResourceBundle callback;
    /**
     * Index into the request's cache keys; together with loadPathInnerIndex it walks the
     * key-by-resource-class grid row by row.
     */
    public int loadPathIndex;
    public int loadPathInnerIndex;
    public Key key;
    public List modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the latest LoadData written by isDone, even when cancel is
     * called on another thread.
     */
    public volatile LoadData loadData;
    public File cacheFile;
    public ResourceCacheKey resourceKey;

    public ResourceCacheGenerator(LoadRequest loadContext, ResourceBundle callback) {
        // Starts at -1 because isDone pre-increments it, so the first pass looks at resource class
        // 0 of key 0.
        this.loadPathInnerIndex = -1;
        this.loadContext = loadContext;
        this.callback = callback;
    }

    @Override
    public final void onDataReady(Object obj) {
        // Passes the source key taken from cacheKeys, the fetched data, its fetcher, and the
        // resource cache key that found the file; 4 is the same constant that onLoadFailed passes.
        this.callback.onDataFetcherReady(this.key, obj, this.loadData.fetcher, 4, this.resourceKey);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onDataFetcherFailed(this.resourceKey, exc, this.loadData.fetcher, 4);
    }

    @Override
    public final void cancel() {
        LoadData loadData = this.loadData;
        // The volatile field is read once, so the null check and the cancel act on the same
        // LoadData.
        if (loadData != null) loadData.fetcher.cancel();
    }

    @Override
    public final boolean isDone() {
        List cacheKeys = this.loadContext.getCacheKeys();
        // With no source keys there is nothing to look up, so this generator reports false at
        // once.
        if (cacheKeys.isEmpty()) {
            return false;
        }

        LoadRequest helper = this.loadContext;
        Registry registry = helper.context.getRegistry();
        Class modelClass = helper.model.getClass();
        Class resourceClass = helper.resourceClass;
        Class transcodeClass = helper.transcodeClass;
        CallbackWrapper callbackWrapper = registry.resourceClassCache;
        // The registry keeps one reusable MultiClassKey. Taking it with getAndSet(null) means a
        // concurrent caller finds null and builds its own key; the key is put back after the
        // lookup.
        MultiClassKey andSet = (MultiClassKey) ((AtomicReference) callbackWrapper.keyRef).getAndSet(null);
        if (andSet == null) {
            andSet = new MultiClassKey(modelClass, resourceClass, transcodeClass);
        } else {
            andSet.first = modelClass;
            andSet.second = resourceClass;
            andSet.third = transcodeClass;
        }
        List list;
        synchronized (callbackWrapper.cache) {
            list = (List) ((ArrayMap) callbackWrapper.cache).get(andSet);
        }
        ((AtomicReference) callbackWrapper.keyRef).set(andSet);
        // On a cache miss the resource classes are computed. For each data class the model can
        // load as, each decodable resource class that has a transcoder to transcodeClass is added
        // once. For example, data classes [A, B] that both decode to R, with R transcodable, give
        // [R].
        if (list == null) {
            list = new ArrayList();
            StoreBundle loaderRegistry = registry.modelLoaderRegistry;
            ArrayList dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.store.getDataClasses(modelClass);
            }
            int dataClassCount = dataClasses.size();
            for (int i = 0; i < dataClassCount; i++) {
                Class dataClass = (Class) dataClasses.get(i);
                List<Class> candidates = registry.decoderRegistry.getResourceClasses(dataClass, resourceClass);
                int candidateCount = candidates.size();

                for (int j = 0; j < candidateCount; j++) {
                    Class candidate = candidates.get(j);
                    // Keep only resource classes that can be transcoded to the requested class
                    if (!registry.transcoderRegistry.getTranscodeClasses(candidate, transcodeClass).isEmpty()
                            && !list.contains(candidate)) {
                        list.add(candidate);
                    }
                }
            }

            CallbackWrapper callbackWrapper2 = registry.resourceClassCache;
            List unmodifiableList = Collections.unmodifiableList(list);
            synchronized (callbackWrapper2.cache) {
                // A new key is stored because the borrowed one goes back to the shared slot and is
                // refilled by later lookups.
                MultiClassKey multiClassKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
                ((ArrayMap) callbackWrapper2.cache).put(multiClassKey, unmodifiableList);
            }
        }

        // Finding no resource class is an error, unless the request wants a File; in that case
        // this generator just returns false.
        if (list.isEmpty()) {
            if (File.class.equals(this.loadContext.transcodeClass)) return false;
            Class cls = this.loadContext.model.getClass();
            Class cls2 = this.loadContext.transcodeClass;
            throw new IllegalStateException("Failed to find any load path from " + cls + " to " + cls2);
        }
        while (true) {
            // If a cache file was found earlier, its remaining loaders are tried before moving to
            // the next key and class.
            if (this.modelLoaders != null && this.modelLoaderIndex < this.modelLoaders.size()) {
                this.loadData = null;
                boolean started = false;
                // Each loader is tried once; a loader that gives no LoadData, or whose data class
                // has no load path, is skipped. If every loader is used up without starting, false
                // is returned instead of trying the next cache key.
                while (!started) {
                    boolean hasNextModelLoader = this.modelLoaderIndex < this.modelLoaders.size();
                    if (!hasNextModelLoader) {
                        break;
                    }

                    List loaders = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    ModelLoader modelLoader = (ModelLoader) loaders.get(i);

                    this.loadData = modelLoader.buildLoadData(this.cacheFile, this.loadContext.width, this.loadContext.height, this.loadContext.options);
                    if (this.loadData != null && this.loadContext.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        // Passing this object as the callback means the result arrives in
                        // onDataReady or onLoadFailed.
                        this.loadData.fetcher.loadData(this.loadContext.priority, this);
                        started = true;
                    }
                }
                return started;
            }

            // Advances along the resource classes first, then moves to the next key with the class
            // index reset to 0. With 2 classes and 1 key, the pairs are (0,0) and (0,1), and the
            // third advance ends the search with false.
            boolean hasNextClass = ++this.loadPathInnerIndex < list.size();
            if (!hasNextClass) {
                boolean hasNextKey = ++this.loadPathIndex < cacheKeys.size();
                if (!hasNextKey) return false;
                this.loadPathInnerIndex = 0;
            }

            Key key = (Key) cacheKeys.get(this.loadPathIndex);
            Class currentClass = (Class) list.get(this.loadPathInnerIndex);
            ResourceTranscoder transcoder = this.loadContext.getTranscoder(currentClass);

            ResourceCacheKey resourceCacheKey = new ResourceCacheKey(this.loadContext.context.arrayPool,
                    key,
                    this.loadContext.signature,
                    this.loadContext.width,
                    this.loadContext.height,
                    transcoder, currentClass,
                    this.loadContext.options);

            // resourceKey is kept even when the file is missing; the next pair overwrites it.
            this.resourceKey = resourceCacheKey;
            this.cacheFile = this.loadContext.diskCacheProvider.getDiskCache().get(resourceCacheKey);
            // Only an existing cache file selects this key. Its file model loaders are fetched
            // with the index reset to 0, and the loop goes back to try them.
            if (this.cacheFile != null) {
                this.key = key;
                this.modelLoaders = this.loadContext.context.getRegistry().getModelLoaders(this.cacheFile);
                this.modelLoaderIndex = 0;
            }
        }
    }
}
