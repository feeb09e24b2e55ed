package unnamed;

import java.util.concurrent.Callable;

/** Signs the user in (kind 0) or creates the user and signs it in (kind 1); gives the SessionUser. */
public final class CredentialTask implements Callable {
    public final String login;
    public final String password;
    public final byte kind;

    public CredentialTask(String login, String password, byte kind) {
        this.login = login;
        this.password = password;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return kind == 1 ? AuthSession.signUpNow(login, password) : AuthSession.signInNow(login, password);
    }
}
