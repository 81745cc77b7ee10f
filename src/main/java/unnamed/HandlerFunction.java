package unnamed;

/**
 * Single-method callback that receives a cause object.
 */
public interface HandlerFunction {
    void invoke(Object cause);
}
