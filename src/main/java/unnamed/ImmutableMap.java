package unnamed;

import java.util.Map;

/** A map that cannot be changed. */
public interface ImmutableMap extends Map {
}
