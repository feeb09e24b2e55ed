/*
 * Fills the profile screen's cards and takes its load results, sharing state through the
 * ProfilActivity fields profileJson and companyJson. Loads 0 and 3 store the arriving JSON and
 * call showProfileCard. Kinds 10 and 11 then read those fields to add rows through addInfoRow,
 * each row optionally carrying a ProfileAction or ProfileActionRunnable for its tap. Kind 9 turns
 * a failure into a long toast. Every kind returns UnitValue.INSTANCE, and any other kind does
 * nothing.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

import org.json.JSONObject;

/**
 * The manager profile's sections and loads; the tag picks the part. Card fillers: 10 personal
 * data, 11 company data, 1 appearance, 2 devices. Loads: 0 the personal profile arrived, 3 the
 * company profile arrived. 9: a device request failed.
 */
public final class SectionBuilder implements ActionFunction {
    public final byte kind;
    public final ProfilActivity activity;

    public SectionBuilder(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        ProfilActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 3: {
                // JSONObject.wrap accepts either a Map or a JSONObject. A value it cannot turn
                // into a JSONObject is ignored, and the card is not redrawn.
                Object wrapped = JSONObject.wrap(value);
                if (wrapped instanceof JSONObject && !activity.isFinishing()) {
                    if (this.kind == 0) {
                        activity.profileJson = (JSONObject) wrapped;
                    } else {
                        activity.companyJson = (JSONObject) wrapped;
                    }
                    // Called after either field is set, so the card is redrawn each time one of
                    // the two answers arrives.
                    activity.showProfileCard();
                }
                break;
            }
            case 1: {
                LinearLayout card = (LinearLayout) value;
                Object selected = ThemeRegistry.selected(activity, true);
                Object label = selected;
                // There is no break, so the last entry whose key matches gives the label. If no
                // key matches, the raw selected value is shown.
                for (Object entry : ThemeRegistry.entries) {
                    if (((KeyValue) entry).key.equals(selected)) {
                        label = ((KeyValue) entry).value;
                    }
                }
                activity.addInfoRow(card, "Renk teması", String.valueOf(label), null, new ProfileAction(activity, (byte) 8));
                break;
            }
            case 2: {
                LinearLayout card = (LinearLayout) value;
                activity.addInfoRow(card, "Oturum açılan cihazlar", "Telefonlarınız ve tabletleriniz", null, new ProfileAction(activity, (byte) 0));
                // Company devices are offered only when the manager has a company code.
                if (activity.getCompanyCode() != null) {
                    activity.addInfoRow(card, "Şirket cihazları", "Sipariş ve depo tabletleri", null, new ProfileAction(activity, (byte) 1));
                }
                break;
            }
            case 9: {
                // A value that is not an Exception still produces a toast, but with the generic
                // text.
                Exception error = value instanceof Exception ? (Exception) value : null;
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, error != null ? ProfilActivity.getErrorMessage(error) : "Yapılamadı.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 10: {
                LinearLayout card = (LinearLayout) value;
                // Relies on kind 0 having stored profileJson before this card is filled.
                JSONObject profile = activity.profileJson;
                String name = profile.optString("adSoyad");
                // An empty name is shown as a dash but stays tappable for editing. Phone and
                // e-mail rows are added only when present and have no action.
                activity.addInfoRow(card, "Ad soyad", name.length() == 0 ? "—" : name, null, new ProfileAction(activity, (byte) 3));
                String phone = profile.optString("tel");
                if (phone.length() != 0) {
                    activity.addInfoRow(card, "Telefon", phone, null, null);
                }
                String mail = profile.optString("eposta");
                if (mail.length() != 0) {
                    activity.addInfoRow(card, "E-posta", mail, null, null);
                }
                String iban = profile.optString("iban");
                // The current IBAN, which may be empty, is passed to the runnable so the edit can
                // start from it.
                activity.addInfoRow(card, "IBAN", iban.length() == 0 ? "Eklenmedi" : iban, null, new ProfileActionRunnable(activity, iban, (byte) 1));
                activity.addInfoRow(card, "Kimlik bilgileri", profile.optBoolean("kimlikVar") ? "Kayıtlı" : "TC kimlik no ve kimlik görseli",
                        null, new ProfileAction(activity, (byte) 5));
                activity.addInfoRow(card, "Destek", "Sorun bildirin ya da soru sorun", null, new ProfileAction(activity, (byte) 4));
                break;
            }
            case 11: {
                LinearLayout card = (LinearLayout) value;
                JSONObject company = activity.companyJson;
                String name = company.optString("firmaAdi");
                activity.addInfoRow(card, "Firma adı", name.length() == 0 ? "—" : name, null, new ProfileAction(activity, (byte) 6));
                // Has no action; its subtitle explains the code's use.
                activity.addInfoRow(card, "Firma kodu", String.valueOf(activity.getCompanyCode()), "Çalışanlarınız bu kodla katılır", null);
                String address = company.optString("adres");
                activity.addInfoRow(card, "Firma adresi", address.length() == 0 ? "Eklenmedi" : address, null, new ProfileAction(activity, (byte) 7));
                String taxNo = company.optString("vergiNo");
                if (taxNo.length() != 0) {
                    // The two-argument optString with a null fallback leaves the row without a
                    // subtitle when vergiDairesi is absent.
                    activity.addInfoRow(card, "Vergi no", taxNo, company.optString("vergiDairesi", null), null);
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
