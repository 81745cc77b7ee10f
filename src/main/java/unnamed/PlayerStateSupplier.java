package unnamed;

import androidx.media3.common.SimpleBasePlayer;

// The byte field 'kind' selects which SimpleBasePlayer accessor get() invokes.
public final class PlayerStateSupplier implements hy0 {
    public final byte kind;
    public final SimpleBasePlayer.State state;

    /**
     * The argument order is state then kind, the reverse of the field order.
     */
    public PlayerStateSupplier(SimpleBasePlayer.State state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 8 each map to one accessor. Any other value, including negative bytes, calls
        // SimpleBasePlayer.i.
        switch (kind) {
            case 0: return SimpleBasePlayer.s(state);
            case 1: return SimpleBasePlayer.f(state);
            case 2: return SimpleBasePlayer.k0(state);
            case 3: return SimpleBasePlayer.j0(state);
            case 4: return SimpleBasePlayer.U(state);
            case 5: return SimpleBasePlayer.n0(state);
            case 6: return SimpleBasePlayer.l(state);
            case 7: return SimpleBasePlayer.C(state);
            case 8: return SimpleBasePlayer.u(state);
            default: return SimpleBasePlayer.i(state);
        }
    }
}
