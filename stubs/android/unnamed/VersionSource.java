// Stand-in for firebase-common's LibraryVersionComponent.VersionExtractor. The copied code names its method extract() or getInstallSource(); each reaches the one an extractor implements.
package unnamed;

import android.content.Context;

public interface VersionSource {
    default String extract(Context context) {
        return getInstallSource(context);
    }

    default String getInstallSource(Context context) {
        return extract(context);
    }
}
