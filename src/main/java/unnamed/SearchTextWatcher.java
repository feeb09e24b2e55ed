package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Map;

/** The search field of a choice dialog: each change filters the dialog's options; the tag picks the dialog. */
public final class SearchTextWatcher implements TextWatcher {
    public final Object options;
    public final byte kind;

    public final Object entries;
    public final Object owner;

    public SearchTextWatcher(Object options, byte kind) {
        this(options, null, null, kind);
    }

    public SearchTextWatcher(Object options, Object entries, Object owner, byte kind) {
        this.options = options;
        this.entries = entries;
        this.owner = owner;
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
            case 0:
                // The applicants of a job posting whose name or phone holds the text.
                ResponseDispatcher.populateCourierList((android.widget.LinearLayout) this.options, (java.util.ArrayList) this.entries,
                        (com.ixnolia.yonetici.IlanVerActivity) this.owner, String.valueOf(text).trim());
                return;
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
