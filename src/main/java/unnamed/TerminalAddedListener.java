/*
 * Turns a successful terminal creation into UI. It reads and clears the typed name, appends a row
 * with that name, a terminal-type suffix from depot and a remove button to listLayout, then shows
 * the pairing code from the answer in a dialog. The remove button's DialogClickListener3 receives
 * the activity, list, row, firm, title and depot flag, plus a map holding only the name.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A handheld or warehouse terminal was added (el_terminali_ekle / depo_terminali_ekle: {id, kod}):
 * its row joins the list, with a button to remove it, and its pairing code is shown to be typed on
 * the terminal.
 */
public final class TerminalAddedListener implements SuccessCallback {
    public final Activity activity;
    public final EditText nameInput;
    public final LinearLayout listLayout;
    public final LinearLayout containerLayout;
    public final String title;
    public final String firmId;
    public final boolean depot;

    public TerminalAddedListener(Activity activity, EditText nameInput, LinearLayout listLayout, LinearLayout containerLayout, String title,
            String firmId, boolean depot) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.listLayout = listLayout;
        this.containerLayout = containerLayout;
        this.title = title;
        this.firmId = firmId;
        this.depot = depot;
    }

    @Override
    public final void onSuccess(Object result) {
        // Nothing is added or shown once the screen is finishing.
        if (this.activity.isFinishing()) {
            return;
        }
        // A result that is not a Map counts as empty, and the dialog then shows the code as
        // "null".
        Map answer = result instanceof Map ? (Map) result : new LinkedHashMap();
        // The name has to be read before the next line clears the input.
        String name = AppUtils.getTrimmedText(this.nameInput);
        this.nameInput.setText("");
        Map terminal = new LinkedHashMap();
        terminal.put("ad", name);
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(this.activity);
        label.setText(name + (this.depot ? " · depo terminali" : " · el terminali"));
        label.setTextSize(15.0f);
        // Width 0 with weight 1 gives the label all the space beside the button; -2 is
        // WRAP_CONTENT height.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0f));
        Button remove = new Button(this.activity);
        remove.setText("Kaldır");
        remove.setAllCaps(false);
        remove.setOnClickListener(new DialogClickListener3(this.activity, this.listLayout, row, this.firmId, this.title, terminal, this.depot));
        row.addView(remove);
        this.listLayout.addView(row);
        new AlertDialog.Builder(this.activity).setTitle(name + " eklendi")
                .setMessage("Terminalde bu bağlantı kodunu girin: " + answer.get("kod"))
                .setPositiveButton("Tamam", null).show();
    }
}
