// Stand-in for Google Play services' DynamiteModule.VersionPolicy: picks the module version to load.
package unnamed;

import android.content.Context;

public interface ConfigChecker {
    CheckResult check(Context context, String module, Checker checker);
}
