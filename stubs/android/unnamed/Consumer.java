// Stand-in for firebase-encoders' ObjectEncoder. The copied encoders name its one method differently; each name reaches the one a class implements.
package unnamed;

import java.io.IOException;

public interface Consumer {
    default void accept(Object value, Object context) throws IOException {
        fail(value, context);
    }

    default void fail(Object value, Object context) throws IOException {
        throwError(value, context);
    }

    default void throwError(Object value, Object context) throws IOException {
        onError(value, context);
    }

    default void onError(Object value, Object context) throws IOException {
        handle(value, context);
    }

    default void handle(Object value, Object context) throws IOException {
        accept(value, context);
    }
}
