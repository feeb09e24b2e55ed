/*
 * Packs a deferred UI step into one Task. The constructor captures three untyped values and a
 * kind, and execute casts them per kind to the screen, its data and a view, dialog or callback
 * before acting. Cases 19, 12, 13 and 21 start server calls whose outcome goes to listeners; cases
 * 2 and 26 only update the screen. A kind without a case does nothing, and any throwable from a
 * case leaves execute with its type unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.ProfilActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * A step run later with what its caller captured; the tag picks it: 19 leave a task group (the
 * courier's firms), 21 add a job type (the profile), 26 the shift alarm was set (the settings),
 * 12 an employee has left, 13 save an employee (the staff screen).
 */
public final class TaskRunner2 implements Task {
    /**
     * The type each slot holds depends on kind; a value of another type fails at its cast in
     * execute with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public TaskRunner2(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        // Catching Throwable lets the checked JSONException from JSONObject.put in cases 12, 13
        // and 21 leave execute, which declares no checked exceptions.
        try {
            switch (this.kind) {
                case 19: {
                    FirmalarimActivity activity = (FirmalarimActivity) this.first;
                    Map assignment = (Map) this.third;
                    String group = String.valueOf(assignment.get("grup"));
                    Object name = assignment.get("grupAd");
                    // A missing grup becomes the text "null" through String.valueOf. grup "f12"
                    // with no grupAd gives the title "f12"; when grupAd is present it wins for any
                    // group except kendi.
                    String title = group.equals("kendi") ? "Şahıs firması görevi" : name != null ? name.toString() : group;
                    DialogBuilder builder = new DialogBuilder(activity);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Görevden çık";
                    params.message = title + " görevinden çıkılsın mı? Kayıtlı mesaileriniz silinir, açık mesainiz kapanır.";
                    // Leaving a firm's task asks for a rating of that firm afterwards.
                    KeyValue rating = group.equals("kendi") ? null : new KeyValue(group, title);
                    // The request is sent only when the user confirms. Success runs QueryCallback
                    // kind 16 on the main executor with the rating pair, which is null for the own
                    // firm, and failure goes to FirmalarimResponseHandler kind 14.
                    builder.setPositiveButton("Çık", (dialog, which) -> {
                        try {
                            ApiClient2.call("kurye_gorevden_cik", new JSONObject().put("grup", group))
                                    .addOnSuccessListener(MainExecutor.INSTANCE, new QueryCallback(activity, rating, (byte) 16))
                                    .addOnFailureListener(new FirmalarimResponseHandler(activity, (byte) 14));
                        } catch (org.json.JSONException e) {
                            // A click listener cannot throw the checked JSONException, so it is
                            // wrapped.
                            throw new IllegalStateException(e);
                        }
                    });
                    builder.setNegativeButton("Vazgeç", null);
                    builder.show();
                    break;
                }
                case 2: {
                    // The assistant's suggestion was applied, then marked: its text ("{siparis}":
                    // the order the answer names) is shown.
                    com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                    // Only a Map carrying siparis yields a number; otherwise the placeholder is
                    // replaced by an empty string.
                    Object order = this.third instanceof Map ? ((Map) this.third).get("siparis") : null;
                    // The cast to long drops any fraction, so 1042.0 shows as "1042".
                    String number = order != null ? String.valueOf((long) com.ixnolia.yonetici.BaseActivity.toNumber(order)) : "";
                    activity.showMessage(StringReplacer.replace((String) this.second, "{siparis}", number));
                    activity.refreshSuggestions();
                    break;
                }
                case 12: {
                    // An employee has left (on the date picked): the open shift closes with it.
                    com.ixnolia.yonetici.CalisanlarActivity activity = (com.ixnolia.yonetici.CalisanlarActivity) this.first;
                    Map employee = (Map) this.second;
                    JSONObject body = new JSONObject().put("calisan", (long) com.ixnolia.yonetici.BaseActivity.toDouble(employee.get("id")))
                            .put("tarih", this.third);
                    com.ixnolia.yonetici.CalisanlarActivity.postAction(activity, "calisan_ayrilma", body);
                    break;
                }
                case 13: {
                    // Saves the employee of the edit dialog; the dialog closes and the list is read again.
                    com.ixnolia.yonetici.CalisanlarActivity activity = (com.ixnolia.yonetici.CalisanlarActivity) this.first;
                    JSONObject employee = (JSONObject) this.second;
                    android.app.Dialog dialog = (android.app.Dialog) this.third;
                    // The employee JSON is sent under key c; the callback closes the edit dialog
                    // and then reloads the list.
                    activity.callFunction("calisan_kaydet", new JSONObject().put("c", employee), "Kaydedildi", result -> {
                        dialog.dismiss();
                        activity.refresh();
                        return null;
                    });
                    break;
                }
                case 21: {
                    ProfessionGroup branch = (ProfessionGroup) this.first;
                    ProfileActionCallable onAdded = (ProfileActionCallable) this.second;
                    Activity activity = (Activity) this.third;
                    // The group's name is sent as tur while the toast shows its label. onAdded
                    // runs only from the success listener, and both listeners run on the main
                    // executor.
                    ApiClient2.call("is_turu_ekle", new JSONObject().put("tur", branch.name))
                            .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                                ToastHelper.show(activity, branch.label + " eklendi", 0);
                                onAdded.execute();
                            })
                            .addOnFailureListener(MainExecutor.INSTANCE, e -> ToastHelper.show(activity, "Eklenemedi: " + ErrorMessages.describe(e), 1));
                    break;
                }
                case 26: {
                    Activity activity = (Activity) this.first;
                    SharedPreferences prefs = (SharedPreferences) this.second;
                    CompoundButton on = (CompoundButton) this.third;
                    // A hedef of 0, which is also the default when none is stored, counts as no
                    // alarm time yet.
                    long target = prefs.getLong("hedef", 0L);
                    // An unchecked switch wins over any stored time. A checked one shows the time
                    // as day.month hour:minute in a Turkish locale, or says the alarm waits for
                    // the shift.
                    String text = !on.isChecked() ? "Mesai alarmı kapatıldı"
                            : target > 0L ? "Mesai alarmı kuruldu: " + new SimpleDateFormat("dd.MM HH:mm", new Locale("tr")).format(new Date(target))
                            : "Mesai alarmı açık; mesainiz yazılınca kurulur";
                    ToastHelper.show(activity, text, 1);
                    break;
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
