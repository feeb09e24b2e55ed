// Stand-in for Material's TextInputLayout under the R8-shortened member names the copied code in unnamed uses.
package com.google.android.material.textfield;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    // The collapsing hint helper.
    public final CollapsingText u0 = new CollapsingText();
    // Whether the drawable state is being updated (label updates are then not animated).
    public boolean z0;
    // Counter enabled, and the counter's view and limit.
    public boolean m;
    public final TextView counterView;
    public int counterMaxLength = -1;
    // Placeholder enabled, its text and view.
    public boolean u;
    public CharSequence placeholderText;
    public final TextView placeholderView;
    public boolean hintExpanded;
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
        counterView = new TextView(context);
        placeholderView = new TextView(context);
    }

    // Updates the label: collapsed when there is text, expanded otherwise.
    public void t(boolean animate, boolean force) {
        boolean expand = editText == null || editText.getText().length() == 0;
        if (force || expand != hintExpanded) {
            hintExpanded = expand;
            u0.k(expand ? 1f : 0f);
        }
    }

    // Updates the counter from the text.
    public void n(Editable text) {
        int length = text == null ? 0 : text.length();
        counterView.setText(counterMaxLength > 0 ? length + " / " + counterMaxLength : String.valueOf(length));
    }

    // Shows the placeholder only while the text is empty.
    public void u(Editable text) {
        boolean empty = text == null || text.length() == 0;
        placeholderView.setText(empty ? placeholderText : null);
        placeholderView.setVisibility(empty ? VISIBLE : GONE);
    }

    // Stand-in for Material's CollapsingTextHelper: the hint's expansion fraction.
    public static final class CollapsingText {
        public float expansionFraction;

        public void k(float fraction) {
            expansionFraction = Math.max(0f, Math.min(1f, fraction));
        }
    }
}
