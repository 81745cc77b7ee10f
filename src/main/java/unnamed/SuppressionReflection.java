/*
 * Looks up Throwable's public addSuppressed(Throwable) by reflection once, at class load, and
 * keeps it in a static field, or null if there is no match.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressionReflection {

  public static final Method addSuppressedMethod;

  static {
    Method addSuppressed = null;
    Method[] methods = Throwable.class.getMethods();
    for (Method method : methods) {
      // The parameter check compares null when the method does not take exactly one parameter, so
      // only the single-Throwable overload matches.
      if (ObjectUtils.equal(method.getName(), (Object) "addSuppressed") && ObjectUtils.equal(method.getParameterTypes().length == 1 ? method.getParameterTypes()[0] : null, (Object) Throwable.class)) {
        addSuppressed = method;
        break;
      }
    }
    addSuppressedMethod = addSuppressed;
    // The getSuppressed lookup result is not kept.
    for (Method candidate : methods) {
      if (ObjectUtils.equal(candidate.getName(), (Object) "getSuppressed")) {
        break;
      }
    }
  }
}
