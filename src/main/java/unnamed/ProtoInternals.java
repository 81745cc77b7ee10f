package unnamed;

import java.nio.charset.Charset;

public final class ProtoInternals {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
