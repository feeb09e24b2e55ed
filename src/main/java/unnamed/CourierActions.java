/*
 * Shows a menu of courier commands for one courier and writes the chosen one under that courier's
 * node in the firm's data. open builds the menu from COMMANDS and works out the target path from
 * the company id, node and phone. Plain commands write true, a call writes an active flag with a
 * timestamp, and a message first asks for its text. send hands the single path and value to
 * DataStore.update, then passes the menu label to done on success or shows a long toast on
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;

import java.util.LinkedHashMap;

/**
 * The commands a manager sends to a courier's app: flags under the courier's node that the app
 * acts on (firmalar/&lt;firma&gt;/&lt;kuryeler|yanKuryeler&gt;/&lt;tel&gt;/zorlaMesaiBaslat ...), a call, a message.
 */
public final class CourierActions {
    /**
     * Each row is {key written under the courier's node, label shown in the menu}; the dialog's
     * which indexes this array, so the row order is the menu order.
     */
    private static final String[][] COMMANDS = {{"zorlaMesaiBaslat", "Mesaiye başlat"}, {"zorlaMesaiBitir", "Mesaiyi bitir"},
            {"zorlaMerkezde", "Merkezde say"}, {"zorlaMola", "Molaya çıkar"}, {"cagri", "Çağır"}, {"mesaj", "Mesaj gönder"}};

    private CourierActions() {
    }

    /**
     * The title falls back to the phone when name is null; node is the segment between the firm
     * and the phone.
     */
    public static void open(BaseActivity activity, String phone, String name, String node, ActionFunction done) {
        String[] labels = new String[COMMANDS.length];
        for (int i = 0; i < labels.length; i++) labels[i] = COMMANDS[i][1];
        new AlertDialog.Builder(activity).setTitle(name != null ? name : phone).setItems(labels, (dialog, which) -> {
            // Example: company F, node kuryeler, phone 555 gives firmalar/F/kuryeler/555/, and the
            // command key is appended to it.
            String base = "firmalar/" + activity.getCompanyId() + "/" + node + "/" + phone + "/";
            String command = COMMANDS[which][0];
            if (command.equals("mesaj")) {
                EditText text = new EditText(activity);
                text.setHint("Mesaj");
                new AlertDialog.Builder(activity).setTitle("Mesaj gönder").setView(text).setPositiveButton("Gönder", (d, w) -> {
                    String message = text.getText().toString().trim();
                    // A blank message writes nothing and shows no notice.
                    if (message.isEmpty()) return;
                    send(activity, base + "mesaj", MapFactory.mapOf(new KeyValue("metin", message), new KeyValue("aktif", Boolean.TRUE),
                            new KeyValue("zaman", System.currentTimeMillis())), labels[which], done);
                }).setNegativeButton("Vazgeç", null).show();
            } else if (command.equals("cagri")) {
                send(activity, base + "cagri", MapFactory.mapOf(new KeyValue("aktif", Boolean.TRUE), new KeyValue("zaman", System.currentTimeMillis())), labels[which], done);
            } else {
                // The four remaining commands are plain flags set to true.
                send(activity, base + command, Boolean.TRUE, labels[which], done);
            }
        }).setNegativeButton("Kapat", null).show();
    }

    /**
     * The path and value go into a one-entry map for update; done gets the menu label, not the
     * key.
     */
    private static void send(Activity activity, String path, Object value, String label, ActionFunction done) {
        LinkedHashMap updates = new LinkedHashMap();
        updates.put(path, value);
        new DataStore(EmptyList.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> done.apply2(label))
                .addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(activity, "Gönderilemedi: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show());
    }
}
