/*
 * Turns an answer or a failure into a screen update; the kind tag picks both the screen class the
 * stored activity is cast to and the branch that runs. apply2 and onSuccess share the branches for
 * tags 0, 4 and 6, while onFailure reacts only to tag 5. Any other tag in either path leaves the
 * screen untouched.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

/** Results handed to a screen; the tag picks what it does with them. */
public final class ActivityAction implements ActionFunction, SuccessCallback, FailureConsumer {
    /**
     * The tag must match the screen passed in, because each branch casts activity to its own
     * class.
     */
    public final byte kind;
    public final Object activity;

    public ActivityAction(Object activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0: {
                // A profile field was saved in the background.
                android.app.Activity activity = (android.app.Activity) this.activity;
                if (!activity.isFinishing()) {
                    ToastUtil.show(activity, "Kaydedildi", 0);
                }
                break;
            }
            case 4: {
                // The values of the file matched to the firm's: field -> (value in the file -> value here).
                com.ixnolia.yonetici.AktarimActivity activity = (com.ixnolia.yonetici.AktarimActivity) this.activity;
                // An answer that is not a map, or has no eslesmeler map, leaves valueMappings as
                // it was, but the message is still set and the view redrawn.
                Object matches = value instanceof Map ? ((Map) value).get("eslesmeler") : null;
                if (matches instanceof Map) {
                    for (Object field : ((Map) matches).entrySet()) {
                        Map.Entry e = (Map.Entry) field;
                        // Only map values are kept. Each is copied into a LinkedHashMap that keeps
                        // its order and replaces any earlier mapping for that field.
                        if (e.getValue() instanceof Map) activity.valueMappings.put(e.getKey(), new java.util.LinkedHashMap((Map) e.getValue()));
                    }
                }
                activity.lastMessage = "Değerler eşleştirildi; kontrol edip aktarın.";
                activity.updateView();
                break;
            }
            case 6: {
                // A bill or receipt link to send: to the customer's WhatsApp when the phone is
                // known, else through any app the user picks.
                SiparislerActivity activity = (SiparislerActivity) this.activity;
                Map answer = value instanceof Map ? (Map) value : null;
                if (answer == null || activity.isFinishing()) break;
                // A url value is added on its own line below metin; without one, only metin is
                // sent.
                String text = answer.get("metin") + (answer.get("url") != null ? "\n" + answer.get("url") : "");
                // Every non-digit is stripped, so "(0212) 555-0100" becomes "02125550100". A
                // missing phone gives an empty string, which leads to the chooser branch.
                String phone = answer.get("telefon") != null ? String.valueOf(answer.get("telefon")).replaceAll("\\D", "") : "";
                try {
                    if (!phone.isEmpty()) {
                        // The text goes URL-encoded as the text query parameter.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone + "?text=" + Uri.encode(text))));
                    } else {
                        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, text), "Gönder"));
                    }
                } catch (Throwable ignored) {
                    // If no app takes the intent, the text is shown on the screen instead.
                    activity.showMessage(text);
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onSuccess(Object result) {
        // Delegates, so success runs the same branches as apply2, and the returned value is
        // dropped.
        apply2(result);
    }

    @Override
    public final void onFailure(Exception error) {
        // Only tag 5 reacts to a failure; other tags ignore it.
        switch (this.kind) {
            case 5: {
                com.ixnolia.yonetici.AktarimActivity activity = (com.ixnolia.yonetici.AktarimActivity) this.activity;
                activity.lastMessage = "Değerler eşleştirilemedi: " + ErrorMessages.describe(error);
                activity.updateView();
                break;
            }
        }
    }
}
