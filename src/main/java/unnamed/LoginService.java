package unnamed;

import org.json.JSONObject;

/** Signs the courier in with the e-mail of their application, and sends queued requests. */
public final class LoginService {
    public static final RequestDispatcher dispatcher = new RequestDispatcher();

    private LoginService() {
    }

    /**
     * Signs in in the background; then runs onSuccess, or gives onError the failure's message, on
     * the main thread. An empty password is the second step of a phone or code sign-in: the
     * session already there counts when it is this e-mail's.
     */
    public static void signIn(String email, String password, Task onSuccess, ActionFunction onError) {
        SessionUser user = SessionStore.current.currentUser();
        if (password.isEmpty() && user != null && email.trim().equalsIgnoreCase(user.email)) {
            ClientProvider.post(onSuccess);
            return;
        }
        AuthSession.signIn(email, password)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> onSuccess.execute())
                .addOnFailureListener(MainExecutor.INSTANCE, error -> onError.apply2(error.getMessage()));
    }

    /** Sends a queued request (RequestQueue.toPayload) now; the answer as Map / List / value. */
    public static Object execute(JSONObject payload) {
        return dispatcher.execute(payload);
    }
}
