// Stand-in for OkHttp's Platform logging.
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Platform {
    private static final Logger LOGGER = Logger.getLogger("okhttp3");

    // Levels as OkHttp gives them: 4 is INFO, 5 is WARN.
    public static void log(String message, int level, Throwable error) {
        LOGGER.log(level == 5 ? Level.WARNING : Level.INFO, message, error);
    }
}
