package unnamed;

import kotlin.coroutines.Continuation;

public interface ay0 {
    Object a(Continuation continuation);
}
