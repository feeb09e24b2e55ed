/*
 * Turns any Throwable into an ApiError. PermissionDeniedException gets -3 and keeps its message as
 * detail, IOException gets -24 with its message prefixed, and everything else gets -999, falling
 * back to the simple class name when the message is null.
 */
package unnamed;

import java.io.IOException;

public abstract class ErrorMapper {
    public static ApiError fromThrowable(Throwable e) {
        String empty = "";
        if (e instanceof PermissionDeniedException) {
            String message = e.getMessage();
            return new ApiError(-3, "Permission denied", message != null ? message : empty);
        }
        if (e instanceof IOException) {
            return new ApiError(-24, "Network error: " + e.getMessage(), "");
        }
        String message = e.getMessage();
        return new ApiError(-999, message == null ? e.getClass().getSimpleName() : message, "");
    }
}
