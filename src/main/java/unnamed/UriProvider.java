package unnamed;

import android.net.Uri;

public final class UriProvider {
    public static Uri getContentUri() {
        return FlagUriProvider.URI;
    }
}
