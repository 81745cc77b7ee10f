package unnamed;

/** Makes reflective members accessible. */
public final class ReflectionAccessor {
}
