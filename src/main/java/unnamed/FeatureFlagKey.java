package unnamed;

import android.content.Context;

import java.util.List;

public final class FeatureFlagKey implements mb1, zo, yl1 {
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
    public Object b() {

        switch (this.index) {
            case 0: {
                List list = ie1.a;
                kp1.k.get();
                return ((Boolean) lp1.f.get()).booleanValue();
            }

            case 1: {
                List list = ie1.a;
                kp1.k.get();
                return ((Boolean) lp1.h.get()).booleanValue();
            }

            case 2: {
                List list = ie1.a;
                kp1.k.get();
                return ((Boolean) lp1.e.get()).booleanValue();
            }

            case 3: {
                List list = ie1.a;
                rn1 flags = (rn1) qn1.k.j.instance;
                return ((Boolean) rn1.a.get()).booleanValue();
            }

            case 4: {
                List list = ie1.a;
                yn1.k.get();
                return (int) ((Long) bo1.n0.get()).longValue();
            }

            default: {
                fp1 flags = (fp1) ep1.k.j.instance;
                boolean booleanValue = (Boolean) fp1.a.get();
                return new Boolean(booleanValue);
            }
        }
    }

    @Override
    public yo d(Context context, String str, xo versions) {
        byte index = this.index;
        yo yoVar = new yo();
        int versionResult = 0, loadResult = 0;

        switch (index) {
            case 6:

                versionResult = versions.c(context, str);
                yoVar.a = versionResult;
                if (versionResult != 0) {
                    yoVar.c = -1;
                } else {
                    loadResult = versions.a(context, str, true);
                    yoVar.b = loadResult;
                    if (loadResult != 0) {
                        yoVar.c = 1;
                    }
                }
                return yoVar;

            default:

                versionResult = versions.c(context, str);
                yoVar.a = versionResult;
                if (versionResult == 0) {
                    loadResult = versions.a(context, str, true);
                    yoVar.b = loadResult;
                } else {
                    loadResult = versions.a(context, str, false);
                    yoVar.b = loadResult;
                }
                int localVersion = 0;
                versionResult = yoVar.a;
                if (versionResult == 0) {
                    if (loadResult == 0) {
                        yoVar.c = 0;
                        return yoVar;
                    }
                } else {
                    localVersion = versionResult;
                }

                if (localVersion < loadResult) {
                    loadResult = 1;
                } else {
                    loadResult = -1;
                }

                yoVar.c = loadResult;
                return yoVar;
        }
    }

    @Override
    public boolean h(Class cls) {

        return false;
    }

    @Override
    public mm1 j(Class cls) {

        throw new IllegalStateException("This should never be called.");
    }
}
