package unnamed;

public abstract class GeneratedMessageBase extends kl0 {
    public GeneratedMessageBase(Object target, Class ownerClass, String name, String descriptor, int flags) {
        super(target, ownerClass, name, descriptor, flags);
    }
}
