package unnamed;

/**
 * An error of a data tree read or listener (as an exception, so it can be shown like one): a code (-3 permission denied, -24 network, -999
 * other), the message and details. ApiError is the other name the code uses and the one created.
 */
public class ct extends Exception {
    public final int code;
    public final String message;
    public final String details;

    public ct(int code, String message, String details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public String toString() {
        return "ApiError(" + code + "): " + message;
    }
}
