package unnamed;

import org.json.JSONObject;

/** Sign-in, sign-up, sign-out and password reset against the server's auth (/auth/v1/...). */
public final class AuthSession {
    private AuthSession() {
    }

    /**
     * Signs in with an e-mail address, or with a phone number (digits): the e-mail of the
     * application stored under basvurular/&lt;phone&gt;, else the phone itself. Blocks; the session
     * is kept.
     */
    static SessionUser signInNow(String login, String password) throws Exception {
        String email = login.trim();
        JSONObject body = new JSONObject().put("password", password);
        if (email.contains("@")) {
            body.put("email", email);
        } else {
            String digits = KeyUtils.digits(login);
            Object stored = digits.isEmpty() ? null : JSONUtil.convert(ClientProvider.read("basvurular/" + digits + "/eposta", null));
            if (stored instanceof String && ((String) stored).contains("@")) {
                body.put("email", stored);
            } else {
                body.put("phone", digits);
            }
        }
        SessionStore.INSTANCE.save(ClientProvider.object(ClientProvider.auth("POST", "token?grant_type=password", body, null)));
        return SessionStore.INSTANCE.currentUser();
    }

    /** Creates the user with e-mail and password and signs it in. Blocks. */
    static SessionUser signUpNow(String email, String password) throws Exception {
        JSONObject body = new JSONObject().put("email", email.trim()).put("password", password);
        JSONObject session = ClientProvider.object(ClientProvider.auth("POST", "signup", body, null));
        if (session.has("access_token")) {
            SessionStore.INSTANCE.save(session);
            return SessionStore.INSTANCE.currentUser();
        }
        return signInNow(email, password);
    }

    /** Signs in in the background; the task gets the SessionUser. */
    public static Task2 signIn(String login, String password) {
        return ClientProvider.submit(new CredentialTask(login, password, (byte) 0));
    }

    /** Forgets the session here and ends it on the server. */
    public static void signOut() {
        final String token = SessionStore.INSTANCE.load();
        SessionStore.INSTANCE.clear();
        if (token != null) {
            ClientProvider.executor.execute(() -> {
                try {
                    ClientProvider.auth("POST", "logout", null, token);
                } catch (RuntimeException e) {
                    // Signed out here already; the server's token runs out by itself.
                }
            });
        }
    }

    /** Asks the server to send a password reset to the e-mail address. */
    public static Task2 sendPasswordReset(String email) {
        return ClientProvider.submit(() -> ClientProvider.auth("POST", "recover", new JSONObject().put("email", email.trim()), null));
    }
}
