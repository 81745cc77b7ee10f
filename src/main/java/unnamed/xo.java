package unnamed;

import android.content.Context;

/** Versions of a dynamite module: c the local one, a the remote one. */
public interface xo {
    int c(Context context, String moduleId);

    int a(Context context, String moduleId, boolean forceStaging);
}
