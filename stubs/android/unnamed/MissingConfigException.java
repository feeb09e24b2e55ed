// Stand-in for firebase-encoders' EncodingException.
package unnamed;

public class MissingConfigException extends RuntimeException {
    public MissingConfigException(String message) {
        super(message);
    }
}
