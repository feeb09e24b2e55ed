// Stand-in for the target of androidx.core's ResourcesCompat.FontCallback async delivery: receives the loaded typeface.
package unnamed;

import android.graphics.Typeface;

public interface FontSetter {
    void setTypeface(Typeface typeface);
}
