/*
 * Builder around a lite message: dynamicMethod(4) on the default instance yields the instance it
 * fills in.
 */
package unnamed;

/** Builder holding its own new instance of the message type of defaultInstance. */
public class GeneratedBuilder {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    public GeneratedBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(4);
    }

    /** Replaces the instance by a new one if it is still the shared default instance. */
    public final void ensureMutable() {
        // The test is by identity, so an instance equal to the default but distinct from it is
        // kept.
        if (this.instance == this.defaultInstance) {
            this.instance = (LiteMessage) this.defaultInstance.dynamicMethod(4);
        }
    }
}
