package unnamed;

public interface KFunction2 {
    Object invoke(Object first, Object second);
}
