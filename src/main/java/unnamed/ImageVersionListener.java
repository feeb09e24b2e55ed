package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixnolia.kurye.ProfilActivity;

/**
 * The courier profile's images (ProfilActivity): 0 fetches one from the server (kurye_gorseli)
 * for the image cache; 1 shows a loaded document image in a window titled with its name.
 */
public final class ImageVersionListener implements ActionFunction {
    public final byte kind;
    public final ProfilActivity activity;
    public final String name;

    public ImageVersionListener(ProfilActivity activity, String name, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0:
                // value stores what arrives and hands it on (CacheHelper.loadOrFetch).
                return new ActivityCallback2(this.activity.getPhoneDigits(), this.name, (byte) 10).apply2(value);
            case 1: {
                if (this.activity.isFinishing()) break;
                if (value == null) {
                    ToastHelper.show(this.activity, "Görsel alınamadı", 0);
                    break;
                }
                ImageView image = new ImageView(this.activity);
                image.setAdjustViewBounds(true);
                image.setImageBitmap((Bitmap) value);
                new AlertDialog.Builder(this.activity).setTitle(this.name).setView(image).setPositiveButton("Kapat", null).show();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
