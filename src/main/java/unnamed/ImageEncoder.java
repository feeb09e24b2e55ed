package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** An image (by its Uri) as a JPEG data URL, scaled to fit maxSide pixels and kept under maxBytes. */
public final class ImageEncoder {
    private ImageEncoder() {
    }

    // Null when the image can't be read.
    public static String toDataUrl(Context context, Uri uri, int maxSide, int maxBytes) {
        try {
            Bitmap bitmap = PhotoScaler.decodeScaled(context, uri, maxSide);
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            do {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                quality -= 10;
            } while (out.size() > maxBytes && quality >= 30);
            return "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception unreadable) {
            return null;
        }
    }
}
