/*
 * Extends ServiceBase with a ServiceState created once per instance.
 */
package unnamed;

public final class ComponentHolder extends ServiceBase {
    public final ServiceState state = new ServiceState();
}
