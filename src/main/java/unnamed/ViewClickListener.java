package unnamed;

import android.view.View;
import android.widget.TextView;

/** Kind 3: a shortened text opens in full, and closes again. */
public final class ViewClickListener implements View.OnClickListener {
    public final byte kind;
    public final TextView text;

    public ViewClickListener(TextView text, byte kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        text.setMaxLines(text.getMaxLines() == 2 ? Integer.MAX_VALUE : 2);
    }
}
