// Stand-in for androidx.credentials' GetCredentialProviderConfigurationException (kind 1: no
// credential provider is there) and GetCredentialUnknownException (kind 2).
package unnamed;

public final class ErrorMessage extends CredentialException {
    public ErrorMessage(String message, byte kind) {
        super(message, kind == 1 ? "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION"
                : "android.credentials.GetCredentialException.TYPE_UNKNOWN");
    }
}
