package unnamed;

import org.json.JSONObject;

/** Signs the courier in with the e-mail of their application, and sends queued requests. */
public final class LoginService {
    public static final RequestDispatcher dispatcher = new RequestDispatcher();

    private LoginService() {
    }

    /** Signs in in the background; then runs onSuccess, or gives onError the failure, on the main thread. */
    public static void signIn(String email, String password, Task onSuccess, FailureConsumer onError) {
        AuthSession.signIn(email, password)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> onSuccess.execute())
                .addOnFailureListener(MainExecutor.INSTANCE, onError);
    }

    /** Sends a queued request (RequestQueue.toPayload) now; the answer as Map / List / value. */
    public static Object execute(JSONObject payload) {
        return dispatcher.execute(payload);
    }
}
