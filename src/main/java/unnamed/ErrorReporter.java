package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

/** Throw helpers shared by the code paths that fail (Kotlin-style require/error). */
public class ErrorReporter {
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        reportNoSuchElement();
    }

    /** Fails with an IOException carrying the given error text. */
    public static void fail(String message) {
        ErrorReporter.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
