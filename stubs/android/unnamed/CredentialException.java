// Stand-in for androidx.credentials' GetCredentialException: why a credential request failed, with
// the platform's type string. Google sign-in can't be had here (see RegistrationInfo).
package unnamed;

public abstract class CredentialException extends Exception {
    public final String type;

    public CredentialException(CharSequence message, String type) {
        super(message == null ? null : message.toString());
        this.type = type;
    }

    public String getErrorType() {
        return type;
    }

    public String defaultMessage() {
        return type;
    }
}
