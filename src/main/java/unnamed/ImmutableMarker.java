package unnamed;

/** Marks a collection of primitives that it stores without boxing. */
public interface ImmutableMarker {
}
