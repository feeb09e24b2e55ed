// Stand-in for the IOException firebase-messaging's registration calls fail with.
package unnamed;

import java.io.IOException;

public class MessageException extends IOException {
    public MessageException(String message) {
        super(message);
    }
}
