// Stand-in for androidx.credentials' CredentialProviderFrameworkImpl, the platform Credential Manager
// of API 34 and later: this host has none, so it reports itself unavailable.
package unnamed;

public final class PlatformProvider extends RegistrationInfo {
    public PlatformProvider(BaseActivity2 activity) {
    }

    public boolean isAvailableOnDevice() {
        return false;
    }
}
