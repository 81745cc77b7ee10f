/*
 * Keeps one Context reference, fixed at construction, for later package lookups.
 */
package unnamed;

import android.content.Context;

/** Holds a context for package manager lookups. */
public final class ContextBinding {
    public final Context context;

    public ContextBinding(Context context) {
        this.context = context;
    }
}
