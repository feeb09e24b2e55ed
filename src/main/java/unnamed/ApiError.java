package unnamed;

/** A data tree error (see ct). */
public class ApiError extends ct {
    public ApiError(int code, String message, String details) {
        super(code, message, details);
    }
}
