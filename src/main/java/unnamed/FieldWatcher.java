/*
 * TextWatcher that normalises one input into a StateHolder after each edit, with mode choosing the
 * field. An amount is parsed with a comma or a point and rounded to two decimals. A search query
 * cancels the previous delayed PhotoTask and schedules a new one 400 ms later. A code is
 * uppercased in Turkish locale with whitespace removed. The amount and code call refresh on the
 * holder only when the stored value changes. A query that is not searchable clears the selection
 * and refreshes at once instead. The before and during callbacks do nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;
import java.util.regex.Pattern;

// mode 0: tutar alanı, mode 1: arama alanı, diğer: kod alanı.
public final class FieldWatcher implements TextWatcher {
    public final byte mode;
    /**
     * Shared holder the watcher writes into and refreshes.
     */
    public final StateHolder target;

    public FieldWatcher(StateHolder stateHolder, byte b) {
        this.mode = b;
        this.target = stateHolder;
    }

    private final void beforeAmountChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeQueryChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void beforeCodeChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onAmountChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onQueryChanged(int i, int i2, int i3, CharSequence charSequence) {}

    private final void onCodeChanged(int i, int i2, int i3, CharSequence charSequence) {}

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // Virgüllü girişi de kabul eder; iki ondalığa yuvarlar.
                double amount = 0.0;
                String text;
                Double parsed;
                double doubleValue;
                if (editable != null && (text = editable.toString()) != null
                        && (parsed = NumberParser.parseDouble(StringOps.replace(text, ",", "."))) != null) {
                    doubleValue = parsed;
                } else {
                    doubleValue = 0.0;
                }
                // Non-positive or unparsable input becomes 0.0. "3,456" parses as 3.456 and rounds
                // via Math.round(345.6) = 346 to 3.46.
                if (doubleValue > 0.0d) amount = Math.round(doubleValue * 100.0d) / 100.0d;
                // Only a changed amount calls refresh, so setting the same text again does
                // nothing.
                if (amount != this.target.amount) {
                    this.target.amount = amount;
                    this.target.refresh();
                }
                return;
            }
            case 1: {
                final String inputType = (editable != null && (editable.toString()) != null) ? editable.toString() : "";
                this.target.query = inputType;
                final Handler handler = this.target.handler;
                final PhotoTask pendingTask = this.target.pendingTask;
                // Every keystroke cancels the previous pending search, so only the last query
                // typed within the delay runs.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask);
                }
                // A query that is not searchable clears the selection and results immediately,
                // with no delayed task.
                if (!this.target.isSearchable()) {
                    this.target.selected = null;
                    this.target.reset();
                    this.target.refresh();
                } else {
                    // Arama yazım bitince 400 ms gecikmeyle başlar.
                    final String query = this.target.query;
                    final PhotoTask pendingTask2 = new PhotoTask(this.target, query, (byte) 25);
                    handler.postDelayed(pendingTask2, 400L);
                    this.target.pendingTask = pendingTask2;
                }
                return;
            }
            default: {
                String text;
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                // Turkish locale makes "i" uppercase to "İ". "ab 12 c" becomes "AB12C" before
                // truncate.
                String upper = text.toUpperCase(new Locale("tr"));
                Pattern pattern = Pattern.compile("\\s");
                String stripped = pattern.matcher(upper).replaceAll("");
                final String intValue3 = StringUtils.truncate(20, stripped);
                // refresh runs only when the normalised code differs from the stored one.
                if (!intValue3.equals(this.target.code)) {
                    this.target.code = intValue3;
                    this.target.refresh();
                }
                return;
            }
        }
    }
}
