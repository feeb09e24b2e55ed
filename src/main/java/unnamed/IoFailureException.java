/*
 * An IOException whose message is the second constructor argument.
 */
package unnamed;

import java.io.IOException;

public final class IoFailureException extends IOException {
    public IoFailureException(String detail, String message) {
        super(message);
    }
}
