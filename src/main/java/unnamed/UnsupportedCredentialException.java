/*
 * Reports an unsupported get-credential request, passing the message and a fixed type string to
 * CredentialException.
 */
package unnamed;

public final class UnsupportedCredentialException extends CredentialException {
    public UnsupportedCredentialException(CharSequence msg) {
        super(msg, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
