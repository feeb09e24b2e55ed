package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Map;

/** The search field of a choice dialog: each change filters the dialog's options; the tag picks the dialog. */
public final class SearchTextWatcher implements TextWatcher {
    public final Object options;
    public final byte kind;

    public SearchTextWatcher(Object options, byte kind) {
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        switch (this.kind) {
            case 1: {
                // The check boxes by their item: those whose item holds the text stay, ignoring case.
                String query = String.valueOf(text).trim();
                for (Object entry : ((Map) this.options).entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    boolean shown = query.length() == 0 || StringUtils.containsIgnoreCase((String) e.getKey(), query, true);
                    ((View) e.getValue()).setVisibility(shown ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }
}
