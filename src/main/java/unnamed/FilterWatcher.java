package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.List;

/** The search field of a choice list: each change lists again what holds the text; the tag picks the list. 0: provinces of a job posting. */
public final class FilterWatcher implements TextWatcher {
    public final byte kind;
    public final LinearLayout layout;
    public final List options;
    public final Object activity;
    public final SelectionCallback callback;
    public final AppDialog dialog;

    public FilterWatcher(LinearLayout layout, List options, Object activity, SelectionCallback callback, AppDialog dialog, byte kind) {
        this.kind = kind;
        this.layout = layout;
        this.options = options;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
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
                IlanVerActivity.populateOptions(layout, options, (IlanVerActivity) activity, callback, dialog, String.valueOf(text).trim());
                return;
        }
    }
}
