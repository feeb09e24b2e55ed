/*
 * Rebuilds a package's product editor from scratch each time execute runs, using state kept in
 * shared holders. rows is the working list, firstDraw makes the stored products join only once,
 * busy adds a loading line, and edited records that the user changed something. The search field
 * and results view are reused across redraws and attached again each time. Each − button edits
 * rows and calls execute again. Kaydet writes a text summary and the sum to the firm's package
 * record, then runs the rebuilder on success.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Draws the products of a delivered package (the firm's paketGecmisi/&lt;key&gt; record) for editing:
 * the product search, the chosen products with their count (− takes one away), the total, and
 * "Kaydet", which writes them back (urunler, genelToplam) and closes (the rebuilder).
 */
public final class ProductListDrawer implements Task {
    public final LinearLayout layout;
    public final Activity activity;
    public final Adapter selection;
    public final BooleanHolder busy;
    public final Adapter record;
    public final BooleanHolder edited;
    public final EditText search;
    public final LinearLayout results;
    public final ArrayList rows;
    public final Map entry;
    public final ScreenRebuilder rebuilder;
    public final float density;
    public final Adapter self;
    public final BooleanHolder firstDraw;
    public final String key;
    public final String firmId;
    public final DialogDismisser dismisser;

    public ProductListDrawer(LinearLayout layout, Activity activity, Adapter selection, BooleanHolder busy, Adapter record, BooleanHolder edited,
            EditText search, LinearLayout results, ArrayList rows, Map entry, ScreenRebuilder rebuilder, float density, Adapter self,
            BooleanHolder firstDraw, String key, String firmId, DialogDismisser dismisser) {
        this.layout = layout;
        this.activity = activity;
        this.selection = selection;
        this.busy = busy;
        this.record = record;
        this.edited = edited;
        this.search = search;
        this.results = results;
        this.rows = rows;
        this.entry = entry;
        this.rebuilder = rebuilder;
        this.density = density;
        this.self = self;
        this.firstDraw = firstDraw;
        this.key = key;
        this.firmId = firmId;
        this.dismisser = dismisser;
    }

    /** "Toplam: 1.234,50 TL" for the chosen products (price × count). */
    public static String totalText(List rows) {
        return "Toplam: " + String.format(new Locale("tr", "TR"), "%,.2f TL", total(rows));
    }

    /**
     * Sums price × count over the rows, reading both through parseNumber; rows {fiyat 12.5, adet
     * 2} and {fiyat 3, adet 1} give 28.0.
     */
    static double total(List rows) {
        double sum = 0;
        for (Object row : rows) {
            Map product = (Map) row;
            sum += PackageManagerHelper.parseNumber(product.get("fiyat")) * PackageManagerHelper.parseNumber(product.get("adet"));
        }
        return sum;
    }

    @Override
    public final Object execute() {
        if (this.activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        // The package's own products join once, when its record has arrived.
        if (this.firstDraw.value && this.record.value instanceof Map) {
            Object stored = ((Map) this.record.value).get("urunler");
            if (stored instanceof List) {
                for (Object product : (List) stored) {
                    if (product instanceof Map) this.rows.add(new LinkedHashMap((Map) product));
                }
            }
            // Cleared so that later redraws do not add the stored products again.
            this.firstDraw.value = false;
        }
        // Every call rebuilds the whole layout, so a redraw is simply another execute call.
        this.layout.removeAllViews();
        int pad = (int) (8 * this.density);
        TextView title = new TextView(this.activity);
        Object receipt = this.entry.get("adisyonNo");
        // A non-empty adisyonNo gives e.g. "Adisyon 42 · ürünler"; a missing or empty one gives
        // "Paket · ürünler".
        title.setText((receipt != null && !"".equals(receipt) ? "Adisyon " + receipt : "Paket") + " · ürünler");
        title.setTextSize(17.0f);
        title.setPadding(0, pad, 0, pad);
        this.layout.addView(title);
        if (this.busy.value) {
            TextView wait = new TextView(this.activity);
            wait.setText("Yükleniyor…");
            this.layout.addView(wait);
        }
        // The reused search and results views are first removed from any parent, since adding a
        // view that still has a parent makes addView throw.
        detach(this.search);
        detach(this.results);
        this.layout.addView(this.search);
        this.layout.addView(this.results);
        for (Object row : new ArrayList(this.rows)) {
            Map product = (Map) row;
            LinearLayout line = new LinearLayout(this.activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            TextView text = new TextView(this.activity);
            text.setText((int) PackageManagerHelper.parseNumber(product.get("adet")) + " × " + product.get("ad"));
            text.setTextSize(15.0f);
            line.addView(text, new LinearLayout.LayoutParams(0, -2, 1.0f));
            Button less = new Button(this.activity);
            less.setText("−");
            less.setOnClickListener(v -> {
                // A count of 1 drops to 0 and removes the row; a higher count is stored back as an
                // Integer.
                int count = (int) PackageManagerHelper.parseNumber(product.get("adet")) - 1;
                if (count <= 0) this.rows.remove(product);
                else product.put("adet", count);
                // Marking the edit keeps Kaydet enabled even after the last row has been removed.
                this.edited.value = true;
                execute();
            });
            line.addView(less);
            this.layout.addView(line);
        }
        TextView totalView = new TextView(this.activity);
        totalView.setText(totalText(this.rows));
        totalView.setPadding(0, pad, 0, pad);
        this.layout.addView(totalView);
        Button save = new Button(this.activity);
        save.setText("Kaydet");
        save.setAllCaps(false);
        // Disabled only while nothing has been edited and the list is empty, so an emptied list
        // can still be saved after an edit.
        save.setEnabled(this.edited.value || !this.rows.isEmpty());
        save.setOnClickListener(v -> save(save));
        this.layout.addView(save);
        return UnitValue.INSTANCE;
    }

    private static void detach(android.view.View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    private void save(Button button) {
        // Stays disabled for the whole write and is enabled again only on failure.
        button.setEnabled(false);
        StringBuilder text = new StringBuilder();
        for (Object row : this.rows) {
            Map product = (Map) row;
            if (text.length() > 0) text.append(", ");
            // Builds a summary such as "2× Ayran, 1× Tost", with each count cut to a whole number.
            text.append((int) PackageManagerHelper.parseNumber(product.get("adet"))).append("× ").append(product.get("ad"));
        }
        LinkedHashMap changes = new LinkedHashMap();
        changes.put("urunler", text.toString());
        changes.put("genelToplam", total(this.rows));
        // Writes both values under firmalar, then firmId, paketGecmisi and key; the rebuilder runs
        // only after a successful write.
        Task2 task = new DataStore(KeyUtils.pathOf("firmalar"), null).child(this.firmId).child("paketGecmisi").child(this.key).updateChildren(changes);
        task.addOnSuccessListener(MainExecutor.INSTANCE, result -> this.rebuilder.execute());
        task.addOnFailureListener(MainExecutor.INSTANCE, error -> {
            // On failure the button comes back so the user can try again, and the error is shown.
            button.setEnabled(true);
            ToastUtil.show(this.activity, "Kaydedilemedi: ".concat(ErrorMessages.describe(error)), 1);
        });
    }
}
