package unnamed;

import android.widget.TextView;

/** A text view a read result is written into; kind 0: the return card's firm line. */
public final class TextViewTarget {
    public final TextView view;
    public final byte kind;

    public TextViewTarget(TextView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    public final void show(String text) {
        if (this.view != null) {
            this.view.setText(text);
        }
    }
}
