/*
 * Handles the cash register bar's buttons by kind. Kind 16 builds a close-register dialog from the
 * open session map, and kind 17 asks the panel to show its open dialog. The payload's type
 * therefore depends on kind: a map for 16 and an Integer for 17.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/** The cash register bar's buttons: 16 closes the open session (counted cash, note), 17 opens the register. */
public final class PanelClickListener implements View.OnClickListener {
    public final byte kind;
    public final CashRegisterPanel panel;
    public final Object payload;

    public PanelClickListener(CashRegisterPanel panel, Object payload, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        CashRegisterPanel panel = this.panel;
        switch (this.kind) {
            case 16: {
                Map session = (Map) this.payload;
                // A session without a map under ozet still gets the dialog; its cash takings then
                // count as absent, and the shift total is passed on as null.
                Map summary = session.get("ozet") instanceof Map ? (Map) session.get("ozet") : null;
                LinearLayout layout = new LinearLayout(panel.activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(panel.dp(20), panel.dp(8), panel.dp(20), 0);
                // Expected drawer cash is the opening cash plus the summary's cash takings; for
                // example, 500 at opening plus 1200 taken gives 1700.
                double expected = CashRegisterPanel.toDouble(session.get("acilisNakit")) + CashRegisterPanel.toDouble(summary != null ? summary.get("nakit") : null);
                layout.addView(CashRegisterPanel.createLabel(panel, "Çekmecede olması gereken nakit: " + com.ixnolia.yonetici.ManagerUtils.formatMoney(expected)
                        + "\nBu vardiyanın tahsilatı: " + com.ixnolia.yonetici.ManagerUtils.formatMoney(summary != null ? summary.get("toplam") : null), 14f, -11382181, 8));
                EditText counted = new EditText(panel.activity);
                counted.setHint("Sayılan nakit");
                counted.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                layout.addView(counted);
                EditText note = new EditText(panel.activity);
                note.setHint("Not (isteğe bağlı)");
                layout.addView(note);
                TextView error = CashRegisterPanel.createLabel(panel, "", 13f, -4645860, 8);
                layout.addView(error);
                // Kapat gets no listener here. Its handling is attached by ShowDialogListener when
                // the dialog is shown, and that listener receives the counted, note and error
                // views to read and fill.
                AlertDialog dialog = new AlertDialog.Builder(panel.activity).setTitle("Kasayı kapat").setView(layout)
                        .setPositiveButton("Kapat", null).setNegativeButton("Vazgeç", null).create();
                dialog.setOnShowListener(new ShowDialogListener(dialog, counted, panel, note, error));
                dialog.show();
                return;
            }
            case 17: {
                panel.showOpenDialog((Integer) this.payload);
                return;
            }
        }
    }
}
