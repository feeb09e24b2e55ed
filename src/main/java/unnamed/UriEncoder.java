package unnamed;

import android.content.Context;
import android.net.Uri;

/** A picked business document image as Base64 for upload; null when unreadable. */
public final class UriEncoder {
    private UriEncoder() {
    }

    public static String encode(Context context, Uri uri) {
        return PhotoScaler.readScaled(context, uri, 1024, 102400);
    }
}
