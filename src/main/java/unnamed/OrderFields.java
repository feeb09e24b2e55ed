package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.ManagerUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for a package's and an order's fields on the panel screens. */
public final class OrderFields {
    private OrderFields() {
    }

    // Opens a package's link (its order on the platform, its tracking page) in the browser.
    public static void openLink(Activity activity, String firm, String session, String url) {
        if (url == null || url.isEmpty()) {
            Toast.makeText(activity, "Bu paketin bağlantısı yok", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Bağlantı açılamadı", Toast.LENGTH_SHORT).show();
        }
    }

    // A request of the form failed: its button can be pressed again and the reason shows under it.
    public static void showError(Button button, TextView errorView, String message) {
        button.setEnabled(true);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    // The entries of all that contain the typed text (any case) go to shown, in their order.
    public static void fill(List shown, List all, String text) {
        String query = text == null ? "" : text.trim().toLowerCase(new Locale("tr"));
        shown.clear();
        for (Object item : all) {
            if (query.isEmpty() || String.valueOf(item).toLowerCase(new Locale("tr")).contains(query)) {
                shown.add(item);
            }
        }
    }

    // A field of a package as text; "" when it is missing.
    public static String getString(Assignment record, String key) {
        Object value = record.child(key).value;
        return value != null ? value.toString() : "";
    }

    // The firm's accounts (carilerim), each with a button that sends a courier to pick up there.
    public static void fillList(Activity activity, String firm, LinearLayout list, DialogDismisser close) {
        try {
            ApiClient2.call("carilerim", new JSONObject().put("f", firm)).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                if (activity.isFinishing()) return;
                for (Object item : ManagerUtils.toMapList(result)) {
                    Map account = (Map) item;
                    TextView name = new TextView(activity);
                    name.setText(account.get("ad") + (account.get("telefon") != null ? " · " + account.get("telefon") : ""));
                    list.addView(name);
                    Button send = new Button(activity);
                    send.setText("Alım paketi gönder");
                    send.setAllCaps(false);
                    send.setOnClickListener(v -> new ActionTask(activity, firm, account, close, (byte) 14).execute());
                    list.addView(send);
                }
            }).addOnFailureListener(MainExecutor.INSTANCE, error -> {
                if (activity.isFinishing()) return;
                Toast.makeText(activity, ErrorMessages.describe(error), Toast.LENGTH_LONG).show();
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // A pickup at the account's place goes into the firm's pool (havuz_paketi_siparisi) as a package.
    public static void sendPickup(Activity activity, String firm, Map account, DialogDismisser close, String message) {
        try {
            JSONObject body = new JSONObject().put("f", firm).put("tur", "alim").put("musteriAdi", account.get("ad"))
                    .put("telefon", account.get("telefon")).put("adres", account.get("adres")).put("durum", "bekliyor");
            ApiClient2.call("havuz_paketi_siparisi", body).addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                close.execute();
                Toast.makeText(activity, message + account.get("ad"), Toast.LENGTH_LONG).show();
            }).addOnFailureListener(MainExecutor.INSTANCE, error -> Toast.makeText(activity, ErrorMessages.describe(error), Toast.LENGTH_LONG).show());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
