/*
 * Glide RequestManager that makes every request builder a GlideRequestBuilder and keeps its
 * request options as DefaultRequestOptions. as(Class) is the one place builders are created;
 * asDrawable routes through it, and the casts in asBitmap and load depend on Glide's base methods
 * also going through as.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {

    @Override
    public final RequestBuilder as(Class cls) {
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Other option types are applied onto a fresh DefaultRequestOptions, so their settings are
        // kept while the stored type stays DefaultRequestOptions.
        if (requestOptions instanceof DefaultRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new DefaultRequestOptions().apply(requestOptions));
        }
    }

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
