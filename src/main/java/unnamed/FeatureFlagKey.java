/*
 * Combines three roles behind one byte index. read() returns a boolean or int flag value from a
 * static holder, and selectModule() chooses between local and remote module versions for Dynamite
 * loading. The message-info methods refuse every class. Only indexes 0 to 5 have shared constants;
 * selectModule() handles index 6 separately and sends every other index to the comparison branch.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;

public final class FeatureFlagKey implements ConfigValueReader, VersionPolicy, MessageInfoFactory {
    public final byte index;

    public static final FeatureFlagKey KEY_0 = new FeatureFlagKey(((byte) 0));
    public static final FeatureFlagKey KEY_1 = new FeatureFlagKey(((byte) 1));
    public static final FeatureFlagKey KEY_2 = new FeatureFlagKey(((byte) 2));
    public static final FeatureFlagKey KEY_3 = new FeatureFlagKey(((byte) 3));
    public static final FeatureFlagKey KEY_4 = new FeatureFlagKey(((byte) 4));
    public static final FeatureFlagKey KEY_5 = new FeatureFlagKey(((byte) 5));

    public FeatureFlagKey(byte index) {
        this.index = index;
    }

    @Override
    public Object read() {

        // Indexes 0 to 3 and the default return a boxed Boolean, and index 4 narrows a Long to
        // int, keeping only its low 32 bits. Index 5, negative indexes and indexes above 5 all
        // reach the default.
        switch (this.index) {
            case 0: {
                return ((Boolean) lp1.f.get()).booleanValue();
            }

            case 1: {
                return ((Boolean) lp1.h.get()).booleanValue();
            }

            case 2: {
                return ((Boolean) lp1.e.get()).booleanValue();
            }

            case 3: {
                return ((Boolean) rn1.a.get()).booleanValue();
            }

            case 4: {
                return (int) ((Long) bo1.n0.get()).longValue();
            }

            default: {
                boolean booleanValue = (Boolean) fp1.a.get();
                return new Boolean(booleanValue);
            }
        }
    }

    @Override
    public VersionPolicy.SelectionResult selectModule(Context context, String str, VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        byte index = this.index;
        VersionPolicy.SelectionResult result = new VersionPolicy.SelectionResult();
        int versionResult = 0, loadResult = 0;

        switch (index) {
            // Local first: a nonzero zza result selects -1 without calling zzb. Only when zza
            // gives 0 is zzb asked with true, and a nonzero answer selects 1; if both are 0,
            // selection keeps the new result's initial value.
            case 6:

                versionResult = versions.zza(context, str);
                result.localVersion = versionResult;
                if (versionResult != 0) {
                    result.selection = -1;
                } else {
                    loadResult = versions.zzb(context, str, true);
                    result.remoteVersion = loadResult;
                    if (loadResult != 0) {
                        result.selection = 1;
                    }
                }
                return result;

            default:

                // zzb receives true only when zza returned 0.
                versionResult = versions.zza(context, str);
                result.localVersion = versionResult;
                if (versionResult == 0) {
                    loadResult = versions.zzb(context, str, true);
                    result.remoteVersion = loadResult;
                } else {
                    loadResult = versions.zzb(context, str, false);
                    result.remoteVersion = loadResult;
                }
                int localVersion = 0;
                versionResult = result.localVersion;
                if (versionResult == 0) {
                    if (loadResult == 0) {
                        result.selection = 0;
                        return result;
                    }
                } else {
                    localVersion = versionResult;
                }

                // The larger value wins: local 3 and remote 5 give 1, equal values such as 5 and 5
                // give -1, local 0 and remote 2 give 1, and local 4 with remote 0 gives -1.
                if (localVersion < loadResult) {
                    loadResult = 1;
                } else {
                    loadResult = -1;
                }

                result.selection = loadResult;
                return result;
        }
    }

    @Override
    public boolean isSupported(Class cls) {

        // Answers false for every class, and messageInfoFor() below throws IllegalStateException
        // unconditionally.
        return false;
    }

    @Override
    public RawMessageInfo messageInfoFor(Class cls) {

        throw new IllegalStateException("This should never be called.");
    }
}
