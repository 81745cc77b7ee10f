package unnamed;

/** Base of the component holders. */
public abstract class ServiceBase {
}
