/*
 * Wraps the application context in a ContextBinding, so an activity that is passed in is not kept.
 */
package unnamed;

import android.content.Context;

public final class PackageManagers {
    /** Binds the application context, or the context itself when it has none. */
    public static ContextBinding of(Context context) {
        Context app = context.getApplicationContext();
        return new ContextBinding(app != null ? app : context);
    }
}
