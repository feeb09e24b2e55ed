package unnamed;

/** Access to the session after a sign-in. */
public final class AuthManager {
    public static final AuthManager instance = new AuthManager();
    public static final AuthManager INSTANCE = instance;

    private AuthManager() {
    }

    /** The session when a user is signed in, else null. */
    public SessionStore currentSession() {
        SessionStore store = SessionStore.INSTANCE;
        return store.currentUser() != null ? store : null;
    }

    public SessionUser getCurrentUser() {
        return SessionStore.INSTANCE.currentUser();
    }
}
