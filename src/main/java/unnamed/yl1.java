package unnamed;

/** Gives the message info of generated message classes. */
public interface yl1 {
    boolean h(Class cls);

    mm1 j(Class cls);
}
