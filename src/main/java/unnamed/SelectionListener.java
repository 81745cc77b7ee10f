/*
 * Single-method callback that reports a picked position as an int.
 */
package unnamed;

/**
 * Receives the index picked in a SelectionDialogFragment (or the position of a tapped episode).
 */
public interface SelectionListener {
    void onSelected(int index);
}
