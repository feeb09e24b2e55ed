// Stand-in for the IOException protobuf-lite's writers throw.
package unnamed;

import java.io.IOException;

public class MessageWriteException extends IOException {
    public MessageWriteException(String message) {
        super(message);
    }
}
