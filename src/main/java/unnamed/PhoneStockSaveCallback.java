/*
 * Turns the result of a retried action into a follow-up step, chosen by the kind byte set in the
 * constructor. Kinds 0 and 1 build a JSON object keyed by the stored position ("sira") and hand
 * it, with the stored row map, to the phone stock records screen's update method. Any other kind,
 * which the second constructor always sets as 2, finishes leaving a company: it may clear
 * preferences, shows a toast, then either opens a rating dialog or returns to the main screen.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PhoneStockSaveCallback implements ActionFunction {
    /**
     * Chooses the branch in apply2; the first constructor takes it from the caller, so values
     * other than 0 and 1 fall into the default branch.
     */
    public final byte kind;
    public final int position;
    public final BaseActivity2 activity;
    public final Object data;

    public PhoneStockSaveCallback(StokTelefonKayitlariActivity activity, Map rowData, int position, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.data = rowData;
        this.position = position;
    }

    /**
     * Here position is compared with 1 in the default branch instead of being sent as "sira".
     */
    public PhoneStockSaveCallback(int position, FirmalarimActivity activity, SharedPreferences prefs) {
        this.kind = 2;
        this.position = position;
        this.activity = activity;
        this.data = prefs;
    }

    @Override
    public final Object apply2(Object $this$retry) {
        try {
            switch (this.kind) {
                case 0:
                    Map row = (Map) this.data;
                    String text = (String) $this$retry;
                    StokTelefonKayitlariActivity activity = (StokTelefonKayitlariActivity) this.activity;
                    List list = StokTelefonKayitlariActivity.entries;
                    text.getClass();
                    // Commas become dots before parsing, so an input of "12,5" becomes "12.5" and
                    // is sent as miktar 12.5; when the parser returns null, no update is sent.
                    Number amount = NumberParser.parseOrNull(StringReplacer.replace(text, ",", "."));
                    if (amount != null) {
                        JSONObject json = new JSONObject().put("sira", this.position).put("miktar", amount.doubleValue());
                        json.getClass();
                        activity.updateRecord(row, json);
                    }
                    break;
                case 1:
                    Map row2 = (Map) this.data;
                    StokTelefonKayitlariActivity activity2 = (StokTelefonKayitlariActivity) this.activity;
                    List list2 = StokTelefonKayitlariActivity.entries;
                    // The selected stock's "id" is read only when the result is a Map, otherwise
                    // null is converted; the cast to long drops any fraction.
                    JSONObject json2 = new JSONObject().put("sira", this.position).put("stok", (long) com.ixnolia.yonetici.ViewFactory.toNumber($this$retry instanceof Map ? ((Map) $this$retry).get("id") : null));
                    json2.getClass();
                    activity2.updateRecord(row2, json2);
                    break;
                default:
                    SharedPreferences prefs = (SharedPreferences) this.data;
                    // The result must be null here, because a Void cast fails on any non-null
                    // object.
                    Void unused = (Void) $this$retry;
                    FirmalarimActivity activity3 = (FirmalarimActivity) this.activity;
                    // Only position 1 also turns off the "mesai" active flag and clears the stored
                    // preferences.
                    if (this.position == 1) {
                        activity3.getSharedPreferences("mesai", 0).edit().putBoolean("aktif", false).apply();
                        prefs.edit().clear().apply();
                    }
                    ToastUtil.show(activity3, "Firmadan ayr\u0131ld\u0131n\u0131z", 0);
                    // The pending selection is read and cleared before use, so it drives at most
                    // one rating dialog.
                    KeyValue selection = activity3.pendingSelection;
                    activity3.pendingSelection = null;
                    if (selection != null) {
                        activity3.showRatingDialog((String) selection.key, (String) selection.value, new ActivityRedirectListener(activity3, (byte) 2));
                        break;
                    } else {
                        activity3.startActivity(new Intent(activity3, MainActivity.class));
                        activity3.finish();
                        break;
                    }
            }
            return UnitValue.UNIT;
        } catch (Throwable thrown) {
            // Every failure, including the checked JSON errors from put, leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
