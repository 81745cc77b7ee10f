package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LockRegFunctionReference extends FunctionReferenceImpl
    implements Function3 {

    public static final LockRegFunctionReference INSTANCE = new LockRegFunctionReference(3, uf0.class, "onLockRegFunction", "onLockRegFunction(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);


    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        uf0 mutex = (uf0) arg1;
        rf0 registeredselectinvocation = (rf0) arg2;
        Unit unit = Unit.INSTANCE;

        if (arg3 != null) {
          boolean isLockedHelper = mutex.holdsLock(arg3);
        if (isLockedHelper) {
          registeredselectinvocation.a(cj1.c);
          return unit;
        }
        }

        rf0 ownedSelect = new rf0(mutex, Objects.requireNonNull(registeredselectinvocation), arg3);
        // Take a permit if one is free, otherwise queue the select until it succeeds
        do {
          int andDecrementHelper;

            do {
              andDecrementHelper = rs0.n.getAndDecrement(mutex);
            } while (andDecrementHelper > mutex.j);
            if (andDecrementHelper > 0) {
              ownedSelect.a(unit);
              return unit;
            }
        } while (!mutex.a(ownedSelect));
        return unit;
    }

    public LockRegFunctionReference(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }
}
