package unnamed;

import android.content.Context;
import android.widget.TextView;

// The app's logo under another name.
public final class ImageHelper {
    public static TextView create(Context context) {
        return LogoFactory.createLogo(context);
    }
}
