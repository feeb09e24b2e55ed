// Stand-in for androidx.credentials' GetCredentialCancellationException: the user closed the
// account chooser. The sign-in stand-in (RegistrationInfo) shows no chooser, so it never raises it.
package unnamed;

public final class CancelledAuthException extends CredentialException {
    public CancelledAuthException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_USER_CANCELED");
    }
}
