package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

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
}
