/*
 * Root set type that cannot change; DEFAULTS is one shared ImmutableSetDefaults instance.
 */
package unnamed;

import java.util.AbstractSet;

/** A set that cannot be changed. */
public abstract class ImmutableSet extends AbstractSet implements ImmutableCollection {
    public static final ImmutableSetDefaults DEFAULTS = new ImmutableSetDefaults();
}
