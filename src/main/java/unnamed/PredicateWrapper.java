package unnamed;

/** Registers a predicate as a listener. */
public final class PredicateWrapper {
    public final Predicate2 predicate;

    public PredicateWrapper(Predicate2 predicate) {
        this.predicate = predicate;
    }
}
