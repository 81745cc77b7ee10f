/*
 * Builder for ArrayBiMap that reuses the base builder's storage and overrides the put methods only
 * to return this builder for chaining; buildOrThrow is unsupported, so build is the only way to
 * finish.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.Map;

public final class ImmutableBiMapBuilder extends ImmutableMapBuilderBase {
    public ImmutableBiMapBuilder(int expectedSize) {
        super(expectedSize);
    }

    @Override
    public final BaseImmutableMap buildOrThrow() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }

    public final void putTrackGroup(TrackGroup key, String value) {
        super.put(key, value);
    }

    @Override
    public final ArrayBiMap build() {
        int size = this.size;
        // An empty builder returns the shared ArrayBiMap.EMPTY instead of allocating.
        if (size == 0) {
            return ArrayBiMap.EMPTY;
        }
        return new ArrayBiMap(size, this.keysAndValues);
    }

    @Override
    public final ImmutableMapBuilderBase put(Object key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public final ImmutableMapBuilderBase putAll(Map map) {
        // Only BaseImmutableMap instances are accepted; any other Map throws ClassCastException
        // here.
        BaseImmutableMap immutableMap = (BaseImmutableMap) map;
        putAll(immutableMap.entrySet());
        return this;
    }

    @Override
    public final ImmutableMapBuilderBase putAll(Iterable entries) {
        super.putAll(entries);
        return this;
    }

}
