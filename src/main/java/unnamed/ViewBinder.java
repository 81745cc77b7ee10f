/*
 * A callback that receives the inflated header view, so the implementer can wire up its children.
 */
package unnamed;

import android.view.View;

/**
 * Binds the views of a single-row header (HeaderAdapter) once its layout is inflated.
 */
public interface ViewBinder {
    void bindCarouselViews(View view);
}
