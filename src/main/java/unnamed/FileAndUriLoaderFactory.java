/*
 * Supplies Glide loaders that turn File or Uri models into the configured data class. On each
 * build it asks the multi-model factory for a File loader and a Uri loader of the same data class,
 * and combines them with the context in one loader.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;

public final class FileAndUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class dataClass;

    public FileAndUriLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new FileAndUriModelLoader(this.context, multiFactory.build(File.class, this.dataClass), multiFactory.build(Uri.class, this.dataClass), this.dataClass);
    }

    /**
     * The factory holds no resources of its own, so there is nothing to release.
     */
    @Override
    public final void teardown() {
    }
}
