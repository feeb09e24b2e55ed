/*
 * Runs one profile-screen action, chosen by the kind byte, against one ProfilActivity. The actions
 * are: refresh authentication, list company devices, open a view intent, edit the name, company
 * name or address, open support or identity completion, and otherwise apply colors. execute
 * returns UnitValue.INSTANCE whichever kind ran.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.ProfilActivity;

import java.util.LinkedHashMap;

public final class ProfileAction implements Task {
    public final byte kind;
    public final ProfilActivity activity;

    public ProfileAction(ProfilActivity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        byte b = this.kind;
        ProfilActivity activity = this.activity;
        switch (b) {
            case 0:
                LinkedHashMap linkedHashMap = ProfilActivity.documentLabels;
                // The flag is raised before refresh is called, so the refresh starts with it
                // already set.
                AuthHelper.refreshRequested = true;
                AuthHelper.refresh(activity, new ActionDispatcher2(activity, true, (byte) 2));
                break;
            case 1:
                LinkedHashMap linkedHashMap2 = ProfilActivity.documentLabels;
                String companyCode = activity.getCompanyCode();
                // Without a stored company code nothing is requested.
                if (companyCode != null) {
                    ProfileTextCallback onDevices = new ProfileTextCallback(activity, companyCode, (byte) 0);
                    ProfileCallback onError = new ProfileCallback(activity, (byte) 8);
                    // Queries "sirket_cihazlarim" for the company code. Success is delivered on
                    // MainExecutor to ProfileTextCallback; failures go to ProfileCallback mode 8,
                    // whose listener is added without an executor argument.
                    PendingResult result = AppUtils.jsonResult("", companyCode, "sirket_cihazlarim");
                    ErrorListener successListener = new ErrorListener(onDevices, (byte) 23);
                    result.addOnSuccessListener(MainExecutor.INSTANCE, successListener);
                    result.addOnFailureListener(new ErrorListener(onError, (byte) 24));
                }
                break;
            case 2:
                LinkedHashMap linkedHashMap3 = ProfilActivity.documentLabels;
                try {
                    // Any Throwable, such as no activity handling the intent, is swallowed, so the
                    // action does nothing instead of crashing.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("")));
                    break;
                } catch (Throwable unused) {
                    break;
                }
            case 3:
                // Each edit dialog gets an input-type value, a callback, a label and the current
                // stored value. The name fields use 8192 and the address uses 131072.
                activity.showEditDialog(8192, new ProfileCallback(activity, (byte) 6), "Ad soyad", activity.profileJson.optString("adSoyad"));
                break;
            case 4:
                LinkedHashMap linkedHashMap4 = ProfilActivity.documentLabels;
                SupportScreen.open(activity);
                break;
            case 5:
                LinkedHashMap linkedHashMap5 = ProfilActivity.documentLabels;
                activity.startActivity(new Intent(activity, KimlikTamamlaActivity.class));
                break;
            case 6:
                activity.showEditDialog(8192, new ProfileCallback(activity, (byte) 5), "Firma adı", activity.companyJson.optString("firmaAdi"));
                break;
            case 7:
                activity.showEditDialog(131072, new ProfileCallback(activity, (byte) 4), "Firma adresi", activity.companyJson.optString("adres"));
                break;
            // Every kind not listed above, including negative bytes, runs ColorUtils.apply.
            default:
                LinkedHashMap linkedHashMap6 = ProfilActivity.documentLabels;
                ColorUtils.apply(activity);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
