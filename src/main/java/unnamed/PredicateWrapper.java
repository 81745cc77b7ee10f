/*
 * Holds a Kotlin one-argument function unchanged so it can be passed around as an object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Registers a predicate as a listener. */
public final class PredicateWrapper {
    public final Function1 predicate;

    public PredicateWrapper(Function1 predicate) {
        this.predicate = predicate;
    }
}
