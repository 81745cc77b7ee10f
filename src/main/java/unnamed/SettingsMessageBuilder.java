/*
 * Builder that reads and sets a title on its held instance, treated as SettingsData; setTitle
 * calls ensureMutable before each write.
 */
package unnamed;

public final class SettingsMessageBuilder extends GeneratedBuilder {
    public SettingsMessageBuilder(BaseMessage message) {
        super(message);
    }

    public final String getTitle() {
        return ((SettingsData) this.instance).getTitle();
    }

    public final void setTitle(String title) {
        ensureMutable();
        ((SettingsData) this.instance).setTitle(title);
    }
}
