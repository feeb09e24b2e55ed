package unnamed;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** Number reading and money text of the till's answers, and one request to the server. */
public final class PackageManagerHelper {
    private PackageManagerHelper() {
    }

    /** A Number, or numeric text, as a double; anything else is 0. */
    public static double parseNumber(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Double parsed = value != null ? NumberParser.toDoubleOrNull(value.toString()) : null;
        return parsed != null ? parsed.doubleValue() : 0.0;
    }

    /** "1.234,50 ₺"; no amount gives "0,00 ₺". */
    public static String formatAmount(Double amount) {
        return ReceiptPrinter.formatMoney(amount != null ? amount.doubleValue() : 0.0) + " ₺";
    }

    /** Calls the server function name with {key: value}; the answer goes to onDone, a failure is shown. */
    public static void request(Activity activity, String name, String key, String value, SuccessCallback onDone) {
        try {
            ApiClient2.call(name, new JSONObject().put(key, value)).addOnSuccessListener(MainExecutor.INSTANCE, onDone)
                    .addOnFailureListener(MainExecutor.INSTANCE, error -> {
                        if (!activity.isFinishing()) Toast.makeText(activity, ErrorMessages.describe(error), Toast.LENGTH_LONG).show();
                    });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
