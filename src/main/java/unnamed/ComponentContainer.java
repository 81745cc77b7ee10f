package unnamed;

/** Container the components are looked up in. */
public interface ComponentContainer {
}
