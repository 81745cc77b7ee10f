package unnamed;

/** Creates a component from the container it is registered in. */
public interface zd {
    Object d(gp0 container);
}
