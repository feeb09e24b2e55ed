package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Makes a picked photo small enough to store: JPEG, its longer side at most maxSide px, at most maxBytes. */
public final class PhotoScaler {
    private PhotoScaler() {
    }

    /** The photo as Base64 (no line breaks), or null when it can't be read. */
    public static String readScaled(Context context, Uri uri, int maxSide, int maxBytes) {
        try {
            Bitmap bitmap = decodeScaled(context, uri, maxSide);
            if (bitmap == null) return null;
            byte[] bytes = null;
            for (int quality = 85; quality >= 25; quality -= 15) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                bytes = out.toByteArray();
                if (bytes.length <= maxBytes) break;
            }
            return bytes.length <= maxBytes ? Base64.encodeToString(bytes, Base64.NO_WRAP) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The image read from uri with its longer side at most maxSide px, or null when it can't be read. */
    public static Bitmap decodeScaled(Context context, Uri uri, int maxSide) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // Decode at the largest power-of-two reduction that still leaves maxSide or more.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) return null;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
