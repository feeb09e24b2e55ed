package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.IlanVerActivity;

import java.util.ArrayList;
import java.util.List;

/** The search field of a one-choice list dialog: each change lists again the options holding the text; the tag picks the list. */
public class FilterTextWatcher implements TextWatcher {
    public final LinearLayout layout;
    public final List options;
    public final Object activity;
    public final Object selection;
    public final Object dialog;
    public final byte kind;

    public FilterTextWatcher(LinearLayout layout, List options, Object activity, Object selection, Object dialog, byte kind) {
        this.layout = layout;
        this.options = options;
        this.activity = activity;
        this.selection = selection;
        this.dialog = dialog;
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
                // The provinces of a job posting (FilterWatcher).
                IlanVerActivity.populateOptions(this.layout, this.options, (IlanVerActivity) this.activity,
                        (SelectionCallback) this.selection, (AppDialog) this.dialog, String.valueOf(text).trim());
                return;
            case 1:
                // The province list of the job-ad filter.
                IlanlarActivity.fillFilteredList(this.layout, (ArrayList) this.options, (IlanlarActivity) this.activity,
                        (PageAdapterTask) this.selection, (CompatDialog) this.dialog, String.valueOf(text).trim());
                return;
        }
    }
}
