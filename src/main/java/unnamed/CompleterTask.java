package unnamed;

/**
 * Receives the index picked in a SelectionDialogFragment (or the position of a tapped episode).
 */
public interface CompleterTask {
    void onSelected(int index);
}
