package unnamed;

import java.io.IOException;

/** Which failures may pass by themselves, so the work is kept and tried again. */
public final class NetworkErrors {
    private NetworkErrors() {
    }

    /** No connection, a timeout, or the server busy or failing (408, 429, 5xx). */
    public static boolean isTransient(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof IOException) return true;
            if (t instanceof HttpException) {
                int s = ((HttpException) t).statusCode;
                return s == 408 || s == 429 || s >= 500;
            }
            if (t.getCause() == t) break;
        }
        return false;
    }
}
