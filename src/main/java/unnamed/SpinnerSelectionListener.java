/*
 * Whenever the spinner reports a selection, reads the current value from the SelectedOption and
 * forwards it to the callback. The position and view passed in are ignored, and nothing happens
 * when the selection is cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** Seçici değiştiğinde seçili değeri geri çağrıya iletir. */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ActionFunction cb;
    public final SelectedOption src;

    public SpinnerSelectionListener(ActionFunction cb, SelectedOption src) {
         this.cb = cb;
         this.src = src;
    }

    @Override
    public final void onItemSelected(AdapterView<?> p, View v, int i, long id) {
        String secim = src.getSelected();
        cb.apply2(secim);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> p) { }
}
