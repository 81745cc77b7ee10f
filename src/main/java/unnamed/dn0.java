package unnamed;

public final class dn0 {
    public static final v41 a = new v41();
}
