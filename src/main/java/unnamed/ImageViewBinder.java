package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Puts a loaded image into its view; 5: a product's photo tile (nothing when unreadable). */
public final class ImageViewBinder implements ActionFunction {
    public final ImageView view;
    public final byte kind;

    public ImageViewBinder(ImageView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object bitmap) {
        switch (this.kind) {
            case 2: // the courier's photo on the profile (ProfilActivity)
            case 5:
                if (bitmap != null) {
                    this.view.setImageBitmap((Bitmap) bitmap);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
