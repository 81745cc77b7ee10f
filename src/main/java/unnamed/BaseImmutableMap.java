package unnamed;

import java.util.AbstractMap;

/** A map that cannot be changed; put and remove throw UnsupportedOperationException. */
public abstract class BaseImmutableMap extends AbstractMap implements ImmutableMap {
}
