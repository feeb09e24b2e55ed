package unnamed;

/** The current session as the identity screens read it: the user's id. */
public final class SessionData {
    public final String userId;

    public SessionData(String userId) {
        this.userId = userId;
    }
}
