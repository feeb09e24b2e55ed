// Stand-in for Material's TextAppearanceFontCallback.
package unnamed;

import android.graphics.Typeface;

public abstract class FontCallbackBase {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontApplied(Typeface typeface, boolean synchronous);
}
