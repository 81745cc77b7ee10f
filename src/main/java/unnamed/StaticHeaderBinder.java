/*
 * bindCarouselViews is empty, so the view passed in keeps whatever its layout set; kind is stored
 * and not consulted here.
 */
package unnamed;

import android.view.View;

/**
 * Binder of a static header row; kind 18 is the detail page's "More Like This" header, whose
 * layout already holds its text, so there is nothing to bind.
 */
public final class StaticHeaderBinder implements ViewBinder {
    public final byte kind;

    public StaticHeaderBinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void bindCarouselViews(View view) {
    }
}
