package unnamed;

/** Module selection: a local version, b remote version, c the choice (-1 local, 1 remote, 0 none). */
public final class yo {
    public int a;
    public int b;
    public int c;
}
