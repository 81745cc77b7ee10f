package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class fp {
    public static final CoroutineContext j = EmptyCoroutineContext.INSTANCE;
}
