/*
 * Handles the results of the ad screen's controls and panel builders for a ReklamActivity, with
 * kind choosing the behaviour. Kinds 0 to 2 take a Boolean and save it through
 * activity.saveSettings as a one-entry JSON object. Kind 3 fills a LinearLayout with an earnings
 * summary read from activity.settings, and any other kind adds a closure notice. Each branch
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

import org.json.JSONObject;

public final class AdReportCallback implements ActionFunction {
    public final byte kind;
    public final ReklamActivity activity;

    public AdReportCallback(ReklamActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object obj) {
        // Any failure inside the branches, including a JSONException from put, reaches the caller
        // as the original throwable, not wrapped.
        try {
            switch (kind) {
                case 0:
                    // obj must be a non-null Boolean here and in kinds 1 and 2; null fails on
                    // unboxing.
                    boolean otomatik = (Boolean) obj;
                    int zero = ReklamActivity.ZERO;
                    // Only the single changed flag is sent, under the key otomatik; kinds 1 and 2
                    // do the same for their own keys.
                    JSONObject otomatikJson = new JSONObject().put("otomatik", otomatik);
                    otomatikJson.getClass();
                    activity.saveSettings(otomatikJson);
                    return UnitValue.INSTANCE;
                case 1:
                    boolean enabled = (Boolean) obj;
                    int zero2 = ReklamActivity.ZERO;
                    JSONObject enabledJson = new JSONObject().put("", enabled);
                    enabledJson.getClass();
                    activity.saveSettings(enabledJson);
                    return UnitValue.INSTANCE;
                case 2:
                    boolean yogunKapat = (Boolean) obj;
                    int zero3 = ReklamActivity.ZERO;
                    JSONObject yogunJson = new JSONObject().put("yogun_kapat", yogunKapat);
                    yogunJson.getClass();
                    activity.saveSettings(yogunJson);
                    return UnitValue.INSTANCE;
                case 3:
                    // The container receives rows in a fixed order: title, today's earnings,
                    // another earnings row, pending with its lower limit, paid, then a payment
                    // note.
                    ViewGroup container = (LinearLayout) obj;
                    int zero4 = ReklamActivity.ZERO;
                    container.getClass();
                    container.addView(activity.createTitle("Kazancım"));
                    container.addView(activity.createPriceRow("Bugün", ReklamActivity.formatPrice(activity.settings.get("bugun")), null));
                    container.addView(activity.createPriceRow("", ReklamActivity.formatPrice(activity.settings.get("")), null));
                    // The builder starts with the formatted bekleyen value and the opening of the
                    // lower-limit note; it is passed with settings, the key altSinir and an empty
                    // string to FormHelpers.appendMapValue, whose result becomes the row's value.
                    StringBuilder pendingText = new StringBuilder(ReklamActivity.formatPrice(activity.settings.get("bekleyen")));
                    pendingText.append(" (alt sınır ");
                    container.addView(activity.createPriceRow("Ödeme bekleyen", FormHelpers.appendMapValue(activity.settings, "altSinir", pendingText, ""), null));
                    container.addView(activity.createPriceRow("Ödenen", ReklamActivity.formatPrice(activity.settings.get("odenen")), null));
                    Object ibanValue = activity.settings.get("iban");
                    // A missing iban entry gives null; a present one is turned into text with
                    // toString, whatever its type.
                    String iban = ibanValue != null ? ibanValue.toString() : null;
                    String note;
                    // Both null and empty text count as no IBAN, so the warning asking the user to
                    // enter one under the profile is shown instead of the payout note.
                    if (iban == null || iban.length() == 0) {
                        note = "⚠ Ödeme için Profil › IBAN girin.";
                    } else {
                        note = FormHelpers.concat3("Ödeme IBAN: ", iban, " · 100 ₺'yi geçen kazanç ayın ilk 10 günü içinde ödenir.");
                    }
                    container.addView(activity.createNote(note));
                    return UnitValue.INSTANCE;
                default:
                    ViewGroup noticeContainer = (LinearLayout) obj;
                    int zero5 = ReklamActivity.ZERO;
                    noticeContainer.getClass();
                    noticeContainer.addView(activity.createNote("⛔ Reklam bölümü güvenlik nedeniyle geçici olarak kapalı; kazancınız duruyor, ödemeler etkilenmez."));
                    return UnitValue.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
