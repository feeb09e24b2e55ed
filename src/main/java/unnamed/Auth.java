package unnamed;

/** Access to the signed-in user for the screens that record who did something. */
public final class Auth {
    public static final Auth instance = new Auth();
    public static final Auth INSTANCE = instance;

    private Auth() {
    }

    public SessionUser currentUser() {
        return SessionStore.INSTANCE.currentUser();
    }
}
