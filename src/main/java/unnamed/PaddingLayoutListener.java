package unnamed;

import android.view.View;
import android.widget.TextView;

/** Keeps the banner's text at its height whenever the banner is laid out again. */
public final class PaddingLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop && v instanceof TextView) v.post(new ViewAction((TextView) v, (byte) 0));
    }
}
