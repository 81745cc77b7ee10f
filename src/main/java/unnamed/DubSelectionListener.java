package unnamed;

/**
 * Marks the receiver of an audio-language choice in the player. EpisodeSelectionListener casts it
 * to DetailActionListener and reloads the title's streams with the chosen dub.
 */
public interface DubSelectionListener {
}
