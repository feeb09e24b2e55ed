/*
 * Thin wrappers over the View content-receiving API.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ReceiveContentHelper {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    /**
     * Rejects a null payload. It then returns null when the view consumed everything, the same
     * wrapper when nothing was consumed, or otherwise the remainder the view returned.
     */
    public static ContentInfo performReceiveContent(View view, ContentInfo contentWrapper) {
        ContentInfo original = contentWrapper;
        Objects.requireNonNull(original);
        ContentInfo result = view.performReceiveContent(original);
        if (result == null) {
            return null;
        } else if (result == original) {
            return contentWrapper;
        } else {
            return result;
        }
    }
}
