package unnamed;

import java.util.Set;

/** Another name of the important warnings' state (see NotificationState). */
public final class ImportantWarnings {
    public static final Set readIds = NotificationState.seenIds;

    private ImportantWarnings() {
    }
}
