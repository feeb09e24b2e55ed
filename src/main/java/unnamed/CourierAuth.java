package unnamed;

/** Courier sign-in with e-mail or phone and password; the handlers run on the main thread. */
public final class CourierAuth {
    private CourierAuth() {
    }

    /** onSuccess gets the SessionUser, onError the failure. */
    public static void signIn(String login, String password, SuccessCallback onSuccess, FailureConsumer onError) {
        AuthSession.signIn(login, password)
                .addOnSuccessListener(MainExecutor.INSTANCE, onSuccess)
                .addOnFailureListener(MainExecutor.INSTANCE, onError);
    }

    /** onSuccess runs after the sign-in, onError gets the failure's message. */
    public static void signIn(String login, String password, Task onSuccess, ActionFunction onError) {
        AuthSession.signIn(login, password)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> onSuccess.execute())
                .addOnFailureListener(MainExecutor.INSTANCE, error -> onError.apply2(error.getMessage()));
    }
}
