// Stand-in for androidx.credentials' CredentialProviderFactory: finds the Google Play services
// provider, which here is the sign-in stand-in RegistrationInfo.
package unnamed;

import android.content.Context;

public final class ProviderFinder {
    public final Context context;

    public ProviderFinder(Context context) {
        this.context = context;
    }

    public RegistrationInfo findProvider() {
        return new RegistrationInfo();
    }
}
