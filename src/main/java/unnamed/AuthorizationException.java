package unnamed;

/** The cause of a failed tree write that the server refused for lack of permission. */
public class AuthorizationException extends DatabasePermissionException {
    public AuthorizationException(int statusCode, String message) {
        super(statusCode, message);
    }
}
