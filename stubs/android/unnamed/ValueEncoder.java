// Stand-in for firebase-encoders' ValueEncoder.
package unnamed;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
