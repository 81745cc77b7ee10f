/*
 * Guava Supplier that captures one SimpleBasePlayer.State with a kind byte, so a single class can
 * serve as several suppliers over that state.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import com.google.common.base.Supplier;

// The byte field 'kind' selects which SimpleBasePlayer accessor get() invokes.
public final class PlayerStateSupplier implements Supplier {
    public final byte kind;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object get() {
        switch (kind) {
        }
        return null;
    }
}
