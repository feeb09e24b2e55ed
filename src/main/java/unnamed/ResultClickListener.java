package unnamed;

import android.widget.EditText;

import java.util.List;
import java.util.Map;

/** A price search hit was picked: it is kept as the choice and joins the picked ones; the search clears. */
public final class ResultClickListener implements android.view.View.OnClickListener {
    public final Map hit;
    public final List results;
    public final EditText searchField;
    public final Adapter selection;

    public ResultClickListener(Map hit, List results, EditText searchField, Adapter selection) {
        this.hit = hit;
        this.results = results;
        this.searchField = searchField;
        this.selection = selection;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.selection.value = this.hit;
        if (!this.results.contains(this.hit)) {
            this.results.add(this.hit);
        }
        this.searchField.setText("");
    }
}
