package unnamed;

import android.view.View;
import android.widget.ScrollView;

/** Scrolls a view once laid out; 3: a conversation to its last message. */
public final class ScrollRunnable implements Runnable {
    public final View view;
    public final byte kind;

    public ScrollRunnable(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((ScrollView) this.view).fullScroll(View.FOCUS_DOWN);
                break;
        }
    }
}
