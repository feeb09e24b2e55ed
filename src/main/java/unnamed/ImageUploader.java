package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Receives a fetched image (base64 text) for the image cache: stores it under its key with its
 * version, so the next request of that version is read from the phone, then hands it on.
 */
public final class ImageUploader implements ActionFunction {
    public final long version;
    public final Context context;
    public final String key;
    public final ActionFunction onLoaded;
    public final File file;

    public ImageUploader(long version, Context context, String key, ActionFunction onLoaded, File file) {
        this.version = version;
        this.context = context;
        this.key = key;
        this.onLoaded = onLoaded;
        this.file = file;
    }

    @Override
    public final Object apply2(Object data) {
        if (data instanceof String && version > 0) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(((String) data).getBytes(StandardCharsets.UTF_8));
                context.getSharedPreferences("onbellek", 0).edit().putLong("surum_" + key, version).apply();
            } catch (IOException ignored) {
                // Not cached; it is fetched again next time.
            }
        }
        return onLoaded.apply2(data);
    }
}
