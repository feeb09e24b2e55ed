package unnamed;

/** The signed-in user (see ApiSession). */
public class SessionUser extends ApiSession {
    public SessionUser(String uid, String email) {
        super(uid, email);
    }
}
