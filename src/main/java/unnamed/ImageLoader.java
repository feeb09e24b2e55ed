package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from an address or a data URL (base64) off the main thread and hands the
 * bitmap (null when it cannot be read) to the target on the main thread.
 */
public final class ImageLoader {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void load(ActionFunction target, String address) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes;
                if (address.startsWith("data:")) {
                    bytes = Base64.decode(address.substring(address.indexOf(',') + 1), Base64.DEFAULT);
                } else {
                    try (InputStream in = new URL(address).openStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        bytes = out.toByteArray();
                    }
                }
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception ignored) {
                // Unreadable: the target gets null.
            }
            Bitmap result = bitmap;
            main.post(() -> target.apply2(result));
        }).start();
    }
}
