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

    // Kind 0: a vehicle record was saved (the record form's close task, its amount field, the
    // record type, the fleet screen and the vehicle). Kind 1: a rental's photo was picked (the
    // rental, the photo button, the rental screen, the photo kind and the photos taken so far).
    public byte kind = -1;
    public Object task, view, activity, photos;

    public ImageUploader(Task task, android.widget.EditText amountField, String type, com.ixnolia.yonetici.AraclarActivity activity, long vehicleId, byte kind) {
        this(vehicleId, activity, type, null, null);
        this.kind = kind;
        this.task = task;
        this.view = amountField;
        this.activity = activity;
    }

    public ImageUploader(long rentalId, android.widget.Button button, com.ixnolia.yonetici.KiralamaActivity activity, String photoKind, java.util.ArrayList photos) {
        this(rentalId, activity, photoKind, null, null);
        this.kind = 1;
        this.view = button;
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final Object apply2(Object data) {
        if (kind == 0) {
            com.ixnolia.yonetici.AraclarActivity fleet = (com.ixnolia.yonetici.AraclarActivity) activity;
            ((Task) task).dismiss();
            String amount = ((android.widget.EditText) view).getText().toString().trim();
            fleet.showMessage(amount.isEmpty() ? "Kayıt eklendi." : "Kayıt eklendi: " + amount + " TL.");
            new ActivityCallback(fleet, version, (byte) 0).a(data);
            return UnitValue.INSTANCE;
        }
        if (kind == 1) {
            // data: the picked photo's address, null when nothing was picked.
            if (data == null) return UnitValue.INSTANCE;
            String photo = PhotoScaler.readScaled(context, (android.net.Uri) data, 1280, 400000);
            if (photo == null) {
                ((com.ixnolia.yonetici.KiralamaActivity) activity).showMessage("Fotoğraf okunamadı.");
                return UnitValue.INSTANCE;
            }
            ((java.util.ArrayList) photos).add(photo);
            ((android.widget.Button) view).setText("📷 Fotoğraf (" + ((java.util.ArrayList) photos).size() + ")");
            return UnitValue.INSTANCE;
        }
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
