package unnamed;

import kotlin.jvm.functions.Function1;

public interface Predicate2 extends Function1 {
}
