package unnamed;

/**
 * Static helper that unwraps a ClassRef to its Java Class by delegating.
 */
public final class ClassRefs {
    public static Class toJavaClass(ClassRef ref) {
        return ref.getJavaClass();
    }
}
