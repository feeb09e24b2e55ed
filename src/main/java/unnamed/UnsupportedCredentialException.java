package unnamed;

public final class UnsupportedCredentialException extends h80 {
    public UnsupportedCredentialException(CharSequence msg) {
        super(msg, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
