/*
 * Read and write access to a title string.
 */
package unnamed;

/** A message with a title field. */
public interface SettingsData {
    String getTitle();

    void setTitle(String title);
}
