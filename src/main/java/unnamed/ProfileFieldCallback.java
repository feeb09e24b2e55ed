/*
 * Saves an edited profile field. Kind 7 normalises the IBAN, sends it as veri.iban with
 * kurye_profil_kaydet, and reports the result through ProfilActionCallback 5 and 6.
 */
package unnamed;

import com.ixnolia.yonetici.ProfilActivity;

import org.json.JSONObject;

/** A field of the manager's own profile edited in a dialog; kind 7: the IBAN. */
public final class ProfileFieldCallback implements ActionFunction {
    public final byte kind;
    public final ProfilActivity activity;

    public ProfileFieldCallback(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 7: {
                // Only spaces are removed and letters uppercased, so " tr12 3456 " becomes
                // "TR123456"; no other check is made.
                String iban = String.valueOf(value).replace(" ", "").toUpperCase(java.util.Locale.ROOT);
                JSONObject body;
                try {
                    body = new JSONObject().put("veri", new JSONObject().put("iban", iban));
                } catch (org.json.JSONException e) {
                    // The checked JSONException is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                Task2 task = ApiClient2.call("kurye_profil_kaydet", body);
                // Success is delivered on the main executor; the failure listener is added with no
                // executor.
                task.addOnSuccessListener(MainExecutor.INSTANCE, new ProfilActionCallback(this.activity, (byte) 5));
                task.addOnFailureListener(new ProfilActionCallback(this.activity, (byte) 6));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
