package unnamed;

/**
 * The answer to a Google credential request: a failure goes to onError. A credential would be
 * signed in with the raw nonce and then reported to onSuccess, but no provider on this build
 * answers with one (see RegistrationInfo).
 */
public final class ResultBridge {
    public final ActionFunction onError;
    public final String nonce;
    public final EnableButtonCallback onSuccess;

    public ResultBridge(ActionFunction onError, String nonce, EnableButtonCallback onSuccess) {
        this.onError = onError;
        this.nonce = nonce;
        this.onSuccess = onSuccess;
    }

    public void deliverError(CredentialException error) {
        onError.apply2(error);
    }
}
