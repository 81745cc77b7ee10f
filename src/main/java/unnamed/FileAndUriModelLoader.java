/*
 * A Glide ModelLoader for media store Uris that chooses one of two delegate loaders by scheme.
 * File Uris are turned into a File for the file loader, and every other media store Uri goes
 * unchanged to the Uri loader. handles limits which models reach buildLoadData.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;

/** Loads a media store Uri: a file Uri through the File loader, any other through the Uri loader. */
public final class FileAndUriModelLoader implements ModelLoader {
    public final Context context;
    public final ModelLoader fileDelegate;
    public final ModelLoader uriDelegate;
    public final Class dataClass;

    public FileAndUriModelLoader(Context context, ModelLoader fileDelegate, ModelLoader uriDelegate, Class dataClass) {
        // The application context is kept, so the loader doesn't hold a shorter-lived Activity.
        this.context = context.getApplicationContext();
        this.fileDelegate = fileDelegate;
        this.uriDelegate = uriDelegate;
        this.dataClass = dataClass;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The constant comes first, so a null scheme falls through to the Uri loader; the match is
        // case-sensitive.
        if ("file".equals(uri.getScheme())) {
            return fileDelegate.buildLoadData(new File(uri.getPath()), width, height, options);
        }
        return uriDelegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        // Non-Uri models and Uris outside the media store are declined. Glide asks handles before
        // buildLoadData, so the cast to Uri there holds.
        return model instanceof Uri && MediaStoreUtil.isMediaStoreUri((Uri) model);
    }
}
