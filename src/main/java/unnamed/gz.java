package unnamed;

import java.util.HashSet;

/** Registry of library versions, guarded by the set itself. */
public final class gz {
    public final HashSet k = new HashSet();
}
