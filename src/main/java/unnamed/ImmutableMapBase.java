package unnamed;

/** A map that cannot be changed, kept in an array of alternating keys and values. */
public abstract class ImmutableMapBase extends BaseImmutableMap {
}
