// Stand-in for Material's MaterialAttributes.resolveTypedValueOrThrow.
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    public static TypedValue resolveTypedValue(int attributeId, Context context, String componentName) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attributeId, value, true)) {
            // Material's own message also tells the app to inherit from a Material Components
            // theme; this one does not.
            throw new IllegalArgumentException(componentName + " requires a value for the attribute "
                    + context.getResources().getResourceName(attributeId) + " in the theme.");
        }
        return value;
    }
}
