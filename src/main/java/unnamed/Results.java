/*
 * ResultUtils under another name, so Results.exceptionOrNull is the same static method.
 */
package unnamed;

public final class Results extends ResultUtils {
}
