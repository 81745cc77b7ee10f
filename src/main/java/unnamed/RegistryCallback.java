/*
 * Holds one CacheEditor, fixed when the callback is constructed.
 */
package unnamed;

public final class RegistryCallback {
    public final CacheEditor editor;

    public RegistryCallback(CacheEditor editor) {
        this.editor = editor;
    }
}
