/*
 * Credential exception tagged with the platform's no-credential error type string.
 */
package unnamed;

public final class NoCredentialException extends CredentialException {
	public NoCredentialException(CharSequence charSequence) {
		super(charSequence, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL");
	}
}
