package unnamed;

/** The signed-in user: the auth uid and e-mail (SessionUser is the other name, and the one created). */
public class ApiSession {
    public final String uid;
    public final String email;

    public ApiSession(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }
}
