package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The measurement flags; reading a forces the flag classes to load. */
public final class ie1 {
    public static final List a = Collections.synchronizedList(new ArrayList());
}
