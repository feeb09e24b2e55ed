/*
 * Looks up Throwable's public addSuppressed method once, at class load, and keeps it in
 * addSuppressedMethod.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressionMethods {
  public static final Method addSuppressedMethod;

  static {
    Method[] methods = Throwable.class.getMethods();
    methods.getClass();
    int length = methods.length;
    int i = 0;
    Method method;
    // Looks for addSuppressed(Throwable); stays null when there is none.
    while (true) {
      // Resetting to null at the top of each pass means running off the end leaves null, while a
      // match breaks out with it set.
      method = null;
      if (i >= length) {
        break;
      }
      method = methods[i];
      if (!Intrinsics.areEqual(method.getName(), "addSuppressed")) {
        i++;
        continue;
      }
      Class[] parameterTypes = method.getParameterTypes();
      parameterTypes.getClass();
      // Only a single Throwable parameter matches; any other count compares null and fails.
      if (Intrinsics.areEqual((parameterTypes.length == 1) ? parameterTypes[0] : null, Throwable.class)) {
        break;
      }
      i++;
    }
    addSuppressedMethod = method;
    for (Method name : methods) {
      if (Intrinsics.areEqual(name.getName(), "getSuppressed")) {
        break;
      }
    }
  }
}
