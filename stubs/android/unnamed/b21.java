// Stand-in for firebase-encoders' ObjectEncoder under its obfuscated name; a and encode are the same method under two names.
package unnamed;

import java.io.IOException;

public interface b21 {
    default void a(Object value, Object context) throws IOException {
        encode(value, context);
    }

    default void encode(Object value, Object context) throws IOException {
        a(value, context);
    }
}
