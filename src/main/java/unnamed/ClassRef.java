package unnamed;

/**
 * Single-method interface that exposes the Java Class object behind a reference.
 */
public interface ClassRef {
    Class getJavaClass();
}
