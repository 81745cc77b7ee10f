package unnamed;

import android.content.Context;

/** Chooses between the local and the remote version of a dynamite module. */
public interface zo {
    yo d(Context context, String moduleId, xo versions);
}
