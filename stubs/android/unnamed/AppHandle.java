// Stand-in for com.google.firebase.FirebaseApp as the copied Firebase code in unnamed names it: this
// build has no Firebase project, so there is the one default app, which is never deleted.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class AppHandle {
    private static final AppHandle DEFAULT = new AppHandle("[DEFAULT]");
    public final String name;
    // The app's components by type; none are registered in this build.
    public final Map components = Collections.emptyMap();

    private AppHandle(String name) {
        this.name = name;
    }

    public static AppHandle getDefault() {
        return DEFAULT;
    }

    public void checkNotDeleted() {
    }

    public void ensureAlive() {
        checkNotDeleted();
    }

    public String getPersistenceKey() {
        return name;
    }
}
