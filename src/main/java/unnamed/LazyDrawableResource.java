/*
 * Holds only the Resources and the wrapped ResourceHandle given at construction; no method here
 * builds anything.
 */
package unnamed;

import android.content.res.Resources;

/** A drawable resource made from a decoded resource when first asked for. */
public final class LazyDrawableResource implements ResourceHandle {
    public final Resources resources;
    public final ResourceHandle resource;

    public LazyDrawableResource(Resources resources, ResourceHandle resource) {
        this.resources = resources;
        this.resource = resource;
    }
}
