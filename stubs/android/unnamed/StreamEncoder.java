// Stand-in for firebase-encoders' DataEncoder: encodes a value to a stream.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
    void encode(Object value, OutputStream output) throws IOException;
}
