/*
 * Callback invoked when the continue-watching section's action button is pressed.
 */
package unnamed;

/**
 * The action button of the continue-watching section.
 */
public interface SectionActionListener {
    void onActionClick();
}
