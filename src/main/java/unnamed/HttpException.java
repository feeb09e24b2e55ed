package unnamed;

/** A request the server answered with an error status; the message is the server's text. */
public class HttpException extends RuntimeException {
    public final int statusCode;

    public HttpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
