/*
 * Empty final class whose one shared instance is ImmutableSet.DEFAULTS.
 */
package unnamed;

public final class ImmutableSetDefaults {
}
