package unnamed;

import android.widget.Button;
import android.widget.TextView;

/** Kind 26: a request of a form failed; its button can be pressed again and the reason shows (ResetCallback). */
public final class ViewErrorListener extends ResetCallback {
    public ViewErrorListener(Button button, TextView errorView, byte kind) {
        super(button, errorView, kind);
    }
}
