package unnamed;

/**
 * Marks the receiver of the player's fullscreen toggle. PlayerClickListener casts it to
 * DetailActionListener and switches the fragment's window state.
 */
public interface FullscreenListener {
}
