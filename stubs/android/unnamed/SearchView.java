// Stand-in for appcompat's SearchView under the R8-shortened member names its copied listeners in unnamed use (the real class keeps these private).
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class SearchView extends LinearLayout {
    // The query field, its plate, the drop-down anchor, and the go, voice and close buttons.
    public final AutoCompleteTextView r;
    public final LinearLayout t;
    public final View z;
    public final ImageView w;
    public final ImageView y;
    public final ImageView closeButton;
    // Iconified by default, iconified now, voice search enabled, submit enabled.
    public boolean O = true;
    public boolean P = true;
    public boolean W;
    public boolean submitButtonEnabled;
    // The query the user typed.
    public CharSequence a0;

    public SearchView(Context context) {
        super(context);
        t = new LinearLayout(context);
        r = new AutoCompleteTextView(context);
        w = new ImageView(context);
        y = new ImageView(context);
        closeButton = new ImageView(context);
        z = new View(context);
        t.addView(r);
        t.addView(closeButton);
        addView(z);
        addView(t);
        addView(w);
        addView(y);
    }

    // Shows the go button when submitting is enabled and there is text.
    public void u(boolean hasText) {
        w.setVisibility(submitButtonEnabled && hasText && !P ? VISIBLE : GONE);
    }

    // Shows the close button when there is text or the view is not iconified by default.
    public void q() {
        boolean hasText = !TextUtils.isEmpty(r.getText());
        closeButton.setVisibility(hasText || !O ? VISIBLE : GONE);
    }

    // The plate stays visible while any of its buttons is.
    public void t() {
        t.setVisibility(w.getVisibility() == VISIBLE || y.getVisibility() == VISIBLE ? VISIBLE : t.getVisibility());
    }

    // A suggestion was clicked: it becomes the query and the suggestions close.
    public void m(int position) {
        ListAdapter adapter = r.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            r.setText(String.valueOf(adapter.getItem(position)));
        }
        r.dismissDropDown();
    }
}
