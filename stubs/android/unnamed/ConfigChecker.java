// Stand-in for Play services' DynamiteModule.VersionPolicy.
package unnamed;

import android.content.Context;

public interface ConfigChecker {
    CheckResult check(Context context, String moduleId, Checker versions);
}
