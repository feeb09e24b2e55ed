package unnamed;

/** The server refused a read or write of the data tree. */
public class DatabasePermissionException extends PermissionDeniedException {
    public DatabasePermissionException(int statusCode, String message) {
        super(statusCode, message);
    }
}
