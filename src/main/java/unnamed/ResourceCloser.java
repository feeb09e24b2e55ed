/*
 * Closes a resource at the end of a block that may have failed, and ignores a null resource. With
 * no earlier error, a failure while closing is thrown on through sneakyThrow, even when it is
 * checked. With an earlier error, the close failure is added to it as suppressed, so the first
 * error is the one that surfaces. The three other methods all forward to closeFinally.
 */
package unnamed;

import java.io.Closeable;

/** Kotlin closeFinally: closes the resource; a failure while closing after an error is added to that error. */
public class ResourceCloser {
    public static void closeFinally(Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (Throwable t) {
                ErrorReporter.<RuntimeException>sneakyThrow(t);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable t) {
            cause.addSuppressed(t);
        }
    }

    public static void closeWithSuppressed(Closeable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void close(Closeable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void closeWithCause(Closeable resource, Throwable cause) {
        closeFinally(resource, cause);
    }
}
