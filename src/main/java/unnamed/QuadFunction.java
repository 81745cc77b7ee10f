package unnamed;

/**
 * A function of four arguments, with untyped Object parameters and result.
 */
public interface QuadFunction extends Invokable {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
