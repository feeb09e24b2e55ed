package unnamed;

import android.content.Context;
import android.net.Uri;

/** A picked image (an identity document, a profile photo) as Base64 for upload; null when unreadable. */
public final class UriReader {
    private UriReader() {
    }

    public static String readText(Context context, Uri uri) {
        return PhotoScaler.readScaled(context, uri, 1024, 102400);
    }
}
