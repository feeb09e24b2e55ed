package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Images the server keeps as text: a base64 data URL ("data:image/jpeg;base64,...") or bare base64. */
public final class ImageCache {
    private ImageCache() {
    }

    /** The picture, or null when the text is not an image. */
    public static Bitmap decode(String encoded) {
        int comma = encoded.startsWith("data:") ? encoded.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.decode(encoded.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
