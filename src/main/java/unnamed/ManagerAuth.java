package unnamed;

/** Business owner / manager sign-in with e-mail, phone or code and password; handlers on the main thread. */
public final class ManagerAuth {
    private ManagerAuth() {
    }

    /** onSuccess gets the SessionUser, onError the failure. */
    public static void signIn(String login, String password, SuccessCallback onSuccess, FailureConsumer onError) {
        CourierAuth.signIn(login, password, onSuccess, onError);
    }
}
