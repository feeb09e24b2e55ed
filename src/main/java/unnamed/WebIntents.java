package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opening a web panel page in the browser. */
public final class WebIntents {
    private WebIntents() {
    }

    /** The browser intent for baseUrl + path, or null when no app on the device opens it. */
    public static Intent createIntent(Context context, String baseUrl, String path, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + path));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
