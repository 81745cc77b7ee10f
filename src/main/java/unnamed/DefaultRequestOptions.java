package unnamed;

import com.bumptech.glide.request.RequestOptions;

/** The request options type that GlideRequestManager applies as defaults. */
public final class DefaultRequestOptions extends RequestOptions {
}
