/*
 * Holds a base and an extra Bundle plus a set of types, and writes the auto-select flag and the
 * type priority into both bundles under the same keys.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public abstract class BaseCredentialOption {
    public final Bundle baseBundle;
    public final Bundle extraBundle;
    public final Set types;

    public BaseCredentialOption(Bundle baseBundle, Bundle extraBundle, boolean isAutoSelectAllowed, Set types, int typePriority) {
        this.baseBundle = baseBundle;
        this.extraBundle = extraBundle;
        this.types = types;
        // Both bundles receive identical values, so either one can be read back for these two
        // settings.
        baseBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed);
        extraBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", isAutoSelectAllowed);
        baseBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", typePriority);
        extraBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", typePriority);
    }
}
