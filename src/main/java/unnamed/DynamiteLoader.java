/*
 * Looks up the version of a named module and loads a named module, each given a Context.
 */
package unnamed;

import android.content.Context;

public interface DynamiteLoader {

    int getVersion(Context context, String moduleName);

    int loadModule(Context context, String moduleName, boolean insertSanitizedText);
}
