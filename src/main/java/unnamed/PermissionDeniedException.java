package unnamed;

/** The server refused the caller (401/403, or a "Permission denied" message). */
public class PermissionDeniedException extends HttpException {
    public PermissionDeniedException(int statusCode, String message) {
        super(statusCode, message);
    }
}
