/*
 * Fills the courier profile screen's pieces from its loaded JSON profile, with one tag per step.
 * The caller passes the card layout, or the new profile, as apply2's value. Each card step adds
 * rows through the activity's addRow, and the rows' click handlers open edit dialogs that hand
 * their fields to save tasks. Rows read the profile object held when the card is drawn, so a newer
 * profile shows only after render runs again. The static helpers build the phone-change and
 * self-employed forms, and delete the account, clearing local sign-in data on success.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.KimlikTamamlaActivity;
import com.ixnolia.kurye.ProfilActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The courier profile (ProfilActivity): 6 the loaded profile; the section cards it fills (18
 * personal, 19 vehicle and licence, 20 emergency contact, 21 payment, 22 self-employed firm, 0
 * documents, 1 devices); 13 the privacy text, 14 account deletion.
 */
public final class ActionListener3 implements ActionFunction {
    /**
     * Chooses the step in apply2; a tag not listed there does nothing and still returns UnitValue.
     */
    public final byte kind;
    public final ProfilActivity activity;

    public ActionListener3(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        // Any failure in a step, checked ones such as JSONException included, is rethrown
        // unchanged through sneakyThrow, so apply2 needs no throws clause.
        try {
            ProfilActivity a = this.activity;
            // Read once before the switch: the row handlers below close over this object, so a
            // dialog opened later edits the values its card was drawn from.
            JSONObject p = a.profile;
            switch (this.kind) {
                case 6:
                    // profil_ozetli gave a newer profile (it is cached by the caller already).
                    a.profile = (JSONObject) value;
                    // The new profile is stored even when the screen is closing; only the redraw
                    // is skipped.
                    if (!a.isFinishing()) a.render();
                    break;
                case 18: {
                    LinearLayout card = (LinearLayout) value;
                    // Empty fields show "Girilmedi" through orNone, but the dialog starts from the
                    // raw value, so it opens empty rather than with that word.
                    a.addRow(card, "Ad soyad", orNone(p.optString("adSoyad")), null, v -> {
                        EditText et = a.createEditText(InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Ad soyad", p.optString("adSoyad"));
                        a.showEditDialog("Ad soyad", et, null, new ProfileSaveTask(et, a));
                        return UnitValue.INSTANCE;
                    });
                    // The phone row has a note and opens a change request instead of an edit
                    // field, so the stored number is not changed from here.
                    a.addRow(card, "Telefon", orNone(p.optString("telefon")), "Numara değişikliği yönetici onayıyla yapılır.", v -> {
                        showPhoneChange(a);
                        return UnitValue.INSTANCE;
                    });
                    a.addRow(card, "Adres", orNone(p.optString("adres")), null, v -> {
                        EditText et = a.createEditText(InputType.TYPE_TEXT_FLAG_MULTI_LINE, "Adres", p.optString("adres"));
                        // Address and IBAN share ProfileSaveTask with a tag (1 here, 0 for IBAN);
                        // the name row uses its other constructor.
                        a.showEditDialog("Adres", et, null, new ProfileSaveTask(a, et, (byte) 1));
                        return UnitValue.INSTANCE;
                    });
                    a.addRow(card, "Kimlik bilgileri", "TC kimlik no ve kimlik görseli", null, v -> {
                        a.startActivity(new Intent(a, KimlikTamamlaActivity.class));
                        return UnitValue.INSTANCE;
                    });
                    break;
                }
                case 19: {
                    LinearLayout card = (LinearLayout) value;
                    JSONObject arac = p.optJSONObject("arac");
                    // A missing vehicle object becomes empty, so every optString below gives ""
                    // and the row reads "Girilmedi".
                    if (arac == null) arac = new JSONObject();
                    List parts = new ArrayList();
                    for (VehicleType type : VehicleType.values()) {
                        // Only a type with a non-empty key can match: if tur is "", a type whose
                        // key is also "" would otherwise add its label.
                        if (type.key.length() > 0 && type.key.equals(arac.optString("tur"))) parts.add(type.label);
                    }
                    if (arac.optString("plaka").length() > 0) parts.add(arac.optString("plaka"));
                    if (arac.optString("ehliyetSinifi").length() > 0) parts.add("Ehliyet " + arac.optString("ehliyetSinifi"));
                    // Capacity is shown only when the key exists, so a stored 0 reads "0 kg" while
                    // a missing one adds nothing.
                    if (arac.has("kapasiteKg")) parts.add(arac.optInt("kapasiteKg") + " kg");
                    // optLong gives 0 when the date is missing, and 0 shows no expiry warning.
                    long bitis = arac.optLong("ehliyetBitis");
                    // Parts join with " · ": for example, a type label, a plate and class B give
                    // "label · plate · Ehliyet B".
                    a.addRow(card, "Araç, plaka ve ehliyet", parts.isEmpty() ? "Girilmedi" : ListUtils3.joinToString(parts, " · ", null, 62),
                            bitis > 0 ? ProfilActivity.expiryWarning(bitis) : null, v -> {
                                a.showVehicleDialog();
                                return UnitValue.INSTANCE;
                            });
                    break;
                }
                case 20: {
                    LinearLayout card = (LinearLayout) value;
                    JSONObject acil = p.optJSONObject("acilDurum");
                    String shown = "Girilmedi";
                    // A contact shows only when it has a name; for example, name N, relation ""
                    // and phone T give "N · T".
                    if (acil != null && acil.optString("ad").length() > 0) {
                        String yakinlik = acil.optString("yakinlik");
                        shown = acil.optString("ad") + (yakinlik.length() > 0 ? " (" + yakinlik + ")" : "")
                                + (acil.optString("tel").length() > 0 ? " · " + acil.optString("tel") : "");
                    }
                    // A missing contact becomes an empty object, so the dialog fields start empty
                    // and the extra ProfileActionCallable action is left out, because
                    // current.length() is 0.
                    final JSONObject current = acil != null ? acil : new JSONObject();
                    a.addRow(card, "Acil durumda aranacak kişi", shown, null, v -> {
                        LinearLayout form = new LinearLayout(a);
                        form.setOrientation(LinearLayout.VERTICAL);
                        EditText ad = a.createEditText(InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Ad soyad", current.optString("ad"));
                        EditText yakinlik = a.createEditText(0, "Yakınlık (ör. annem)", current.optString("yakinlik"));
                        EditText tel = a.createEditText(0, "Telefon", current.optString("tel"));
                        // Replaces the type given to createEditText so that the phone keypad is
                        // used.
                        tel.setInputType(InputType.TYPE_CLASS_PHONE);
                        form.addView(ad);
                        form.addView(yakinlik);
                        form.addView(tel);
                        a.showEditDialog("Acil durum kişisi", form, current.length() > 0 ? new ProfileActionCallable(a, (byte) 1) : null,
                                new ActionTask(a, ad, yakinlik, tel, (byte) 25));
                        return UnitValue.INSTANCE;
                    });
                    break;
                }
                case 21: {
                    LinearLayout card = (LinearLayout) value;
                    String iban = p.optString("iban");
                    a.addRow(card, "IBAN (hakediş ödemesi için)", orNone(iban), null, v -> {
                        EditText et = a.createEditText(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, "TR00 0000 0000 0000 0000 0000 00", iban);
                        // As with the contact, ProfileActionCallable (tag 0) is offered only when
                        // an IBAN is already stored.
                        a.showEditDialog("IBAN", et, iban.length() > 0 ? new ProfileActionCallable(a, (byte) 0) : null, new ProfileSaveTask(a, et, (byte) 0));
                        return UnitValue.INSTANCE;
                    });
                    break;
                }
                case 22: {
                    LinearLayout card = (LinearLayout) value;
                    JSONObject esnaf = p.optJSONObject("esnaf");
                    // The row starts with an empty value; UiTask fills the returned text view
                    // right after, from the stored firm details or from null when none exist.
                    TextView shown = a.addRow(card, "Şahıs firması (vergi levhası)", "", null, v -> {
                        showSelfEmployedForm(a, esnaf != null ? esnaf : new JSONObject());
                        return UnitValue.INSTANCE;
                    });
                    new UiTask(a, shown, (byte) 1).apply2(esnaf != null ? CourierRepository.toMap(esnaf) : null);
                    break;
                }
                case 0: {
                    LinearLayout card = (LinearLayout) value;
                    JSONObject belgeler = p.optJSONObject("belgeler");
                    // One row per document type: the key finds the upload state through hasImage
                    // and the expiry in the profile's belgeler, and the value is the row's label.
                    for (Object item : ProfilActivity.DOCUMENT_TYPES) {
                        KeyValue type = (KeyValue) item;
                        String key = (String) type.key;
                        JSONObject doc = belgeler != null ? belgeler.optJSONObject(key) : null;
                        long bitis = doc != null ? doc.optLong("bitis") : 0L;
                        // For example, an uploaded document with an expiry gives "Yüklendi ·
                        // geçerlilik" and the formatted date; without bitis, only the state is
                        // shown.
                        String shown = (a.hasImage(key) ? "Yüklendi" : "Yüklenmedi")
                                + (bitis > 0 ? " · geçerlilik " + a.dateFormat.format(new Date(bitis)) : "");
                        // Each row's click goes to ActionHandler3 with that type's label and key.
                        a.addRow(card, (String) type.value, shown, bitis > 0 ? ProfilActivity.expiryWarning(bitis) : null,
                                new ActionHandler3(a, type.value, key, (byte) 6));
                    }
                    break;
                }
                case 1: {
                    LinearLayout card = (LinearLayout) value;
                    a.addRow(card, "Hesabınızın açık olduğu cihazlar", "Gör", null, v -> {
                        // The device list is opened through AuthHelper.refresh, which is given
                        // ActionDispatcher2 as the next step.
                        AuthHelper.refresh(a, new ActionDispatcher2(a, false, (byte) 2));
                        return UnitValue.INSTANCE;
                    });
                    break;
                }
                case 13:
                    // The information text under the personal data law is the one the sign-up form links to.
                    a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/aydinlatma-metni")));
                    break;
                case 14: {
                    DialogBuilder builder = new DialogBuilder(a);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Hesabımı sil";
                    params.message = "Hesabınız ve kişisel bilgileriniz silinsin mi? Bu işlem geri alınamaz. Mesai, paket ve hakediş kayıtları yasal süre (10 yıl) saklanır.";
                    // The account is removed only after this confirmation; "Vazgeç" passes null,
                    // which just closes the dialog.
                    builder.setPositiveButton("Sil", (dialog, which) -> deleteAccount(a));
                    builder.setNegativeButton("Vazgeç", null);
                    builder.show();
                    break;
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * optString gives "" for a missing key, so missing and empty fields both read "Girilmedi".
     */
    static String orNone(String text) {
        return text.length() > 0 ? text : "Girilmedi";
    }

    // A new number is a request the admin approves (telefon_degisikligi_iste).
    static void showPhoneChange(ProfilActivity a) {
        LinearLayout form = new LinearLayout(a);
        form.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels: 56 at the sides and 16 on top.
        form.setPadding(56, 16, 56, 0);
        EditText number = a.createEditText(0, "Yeni telefon numarası", "");
        number.setInputType(InputType.TYPE_CLASS_PHONE);
        CheckBox lost = new CheckBox(a);
        lost.setText("Eski numaram artık bende değil");
        EditText note = a.createEditText(InputType.TYPE_TEXT_FLAG_MULTI_LINE, "Açıklama (isteğe bağlı)", "");
        form.addView(number);
        form.addView(lost);
        form.addView(note);
        DialogBuilder builder = new DialogBuilder(a);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Telefon numarası değişikliği";
        params.view = form;
        // The listener gets the field views themselves and reads their contents when "Gönder" is
        // pressed.
        builder.setPositiveButton("Gönder", new MultiActionClickListener(a, number, lost, note));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    // The self-employed courier's tax details (kurye_esnaf_kaydet); the profile is read again after.
    static void showSelfEmployedForm(ProfilActivity a, JSONObject esnaf) {
        LinearLayout form = new LinearLayout(a);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(56, 16, 56, 0);
        EditText unvan = a.createEditText(InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Unvan (vergi levhasındaki ad)", esnaf.optString("unvan"));
        EditText vkn = a.createEditText(0, "Vergi / TC kimlik no", esnaf.optString("vkn"));
        vkn.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText daire = a.createEditText(InputType.TYPE_TEXT_FLAG_CAP_WORDS, "Vergi dairesi", esnaf.optString("vergi_dairesi"));
        EditText adres = a.createEditText(InputType.TYPE_TEXT_FLAG_MULTI_LINE, "Fatura adresi", esnaf.optString("adres"));
        CheckBox eArsiv = new CheckBox(a);
        eArsiv.setText("e-Arşiv fatura kesebiliyorum");
        // optBoolean is false for a missing flag, so a new record starts with both boxes
        // unchecked.
        eArsiv.setChecked(esnaf.optBoolean("e_arsiv"));
        CheckBox eImza = new CheckBox(a);
        eImza.setText("e-İmzam var");
        eImza.setChecked(esnaf.optBoolean("e_imza"));
        // Fields are added in this order, which is also their order in the dialog.
        for (android.view.View field : new android.view.View[]{unvan, vkn, daire, adres, eArsiv, eImza}) {
            form.addView(field);
        }
        DialogBuilder builder = new DialogBuilder(a);
        DialogParams params = (DialogParams) builder.params;
        params.title = "Esnaf (firma) bilgileri";
        params.view = form;
        // DialogSubmitListener reads all six fields on "Kaydet"; ProfileActionCallable tag 3 is
        // handed to it as the following step.
        builder.setPositiveButton("Kaydet", new DialogSubmitListener(unvan, vkn, daire, adres, eArsiv, eImza, a,
                new ProfileActionCallable(a, (byte) 3), (byte) 0));
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
    }

    // The account goes on the server; then this phone forgets it like at log out.
    static void deleteAccount(ProfilActivity a) {
        // The request carries no fields; on failure only a toast with the error is shown and
        // nothing local is cleared.
        ApiClient2.call("hesabimi_sil", new JSONObject())
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> {
                    // Signs out before the stored files are cleared, the same seven preference
                    // files on every success; apply writes the clearing in the background.
                    AuthSession.signOut();
                    for (String name : new String[]{"oturum", "kurye", "hesap_kurye", "patron", "hesap_patron", "onbellek", "is_turu"}) {
                        a.getSharedPreferences(name, 0).edit().clear().apply();
                    }
                    ToastHelper.show(a, "Hesabınız silindi", 1);
                    // NEW_TASK with CLEAR_TASK drops every screen of the task, so back cannot
                    // return to the deleted profile; finish ends this one as well.
                    a.startActivity(new Intent(a, GirisActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    a.finish();
                })
                .addOnFailureListener(MainExecutor.INSTANCE, e -> ToastHelper.show(a, ProfilActivity.errorMessage(e), 1));
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is, without wrapping; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
     * sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
