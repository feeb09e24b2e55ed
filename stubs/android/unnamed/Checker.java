// Stand-in for Google Play services' DynamiteModule.VersionPolicy.IVersions: the versions of a
// module in Play services (remote) and in the app (local).
package unnamed;

import android.content.Context;

public interface Checker {
    int getRemoteVersion(Context context, String module, boolean forceStaging);

    int getLocalVersion(Context context, String module);
}
