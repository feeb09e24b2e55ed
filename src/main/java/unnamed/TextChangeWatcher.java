/*
 * Text watcher that passes the whole text to its ActionFunction after each edit, with null turned
 * into an empty string. The kind byte is stored, but every branch of the switch does the same
 * work, and the before and during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {
    public final ActionFunction delegate;
    public final byte kind;

    public TextChangeWatcher(ActionFunction functionVar, byte b) {
        this.kind = b;
        this.delegate = functionVar;
    }

    private final void beforeTextChangedKind0(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeTextChangedKind1(int i, int i1, int i2, CharSequence sequence) {}

    private final void beforeTextChangedDefault(int i, int i1, int i2, CharSequence sequence) {}

    private final void onTextChangedKind0(int i, int i1, int i2, CharSequence sequence) {}

    private final void onTextChangedKind1(int i, int i1, int i2, CharSequence sequence) {}

    private final void onTextChangedDefault(int i, int i1, int i2, CharSequence sequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        String str;
        String str2;
        String str3;
        byte b = this.kind;
        ActionFunction functionVar = this.delegate;
        // Each branch converts the text, defaults it to empty and calls apply2; the value apply2
        // returns is discarded.
        switch (b) {
            case 0:
                // A null editable, or one whose toString is null, becomes an empty string, so the
                // delegate never receives null.
                if (editable != null) {
                    str2 = editable.toString();
                } else {
                    str2 = null;
                }
                if (str2 == null) {
                    str2 = "";
                }
                functionVar.apply2(str2);
                return;
            case 1:
                if (editable != null) {
                    str = editable.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "";
                }
                functionVar.apply2(str);
                return;
            default:
                if (editable != null) {
                    str3 = editable.toString();
                } else {
                    str3 = null;
                }
                if (str3 == null) {
                    str3 = "";
                }
                functionVar.apply2(str3);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }
}
