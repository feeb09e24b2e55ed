/*
 * Reacts to a tap on a dialog list option in one of three ways, set by mode. Modes 0 and 1 run the
 * Task stored in the tapped KeyValue. Mode 2 sends a setting or delete request for a company
 * device. Any other mode records the listed warnings as read, both locally and on the server.
 * Checked exceptions from the JSON calls leave onClick unwrapped.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogItemClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    /**
     * In modes 0 and 1 these are KeyValue pairs indexed by the tapped position. In the default
     * mode they are warning ids, and mode 2 leaves the list null.
     */
    public final ArrayList items;

    // A company device of the manager profile (mode 2): its firm, id and record, and the handlers
    // of the request an option sends.
    public String companyId;
    public long deviceId;
    public java.util.Map device;
    public com.ixnolia.yonetici.ProfilActivity activity;
    public SectionBuilder onError;
    public RequestCallback onDone;

    public DialogItemClickListener(String companyId, long deviceId, SectionBuilder onError, java.util.Map device,
            com.ixnolia.yonetici.ProfilActivity activity, RequestCallback onDone) {
        this.mode = 2;
        this.items = null;
        this.companyId = companyId;
        this.deviceId = deviceId;
        this.onError = onError;
        this.device = device;
        this.activity = activity;
        this.onDone = onDone;
    }

    public DialogItemClickListener(ArrayList arrayList, byte b) {
        this.mode = b;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            switch (this.mode) {
                case 2: {
                    // The options in order: a new pairing code, on/off, anonymous entry, delete.
                    if (n == 3) {
                        com.ixnolia.yonetici.ProfilActivity.sendRequest(this.companyId, this.onDone, this.onError, "el_terminali_sil", new JSONObject().put("id", this.deviceId));
                        return;
                    }
                    String[] actions = {"kod", "aktif", "anonim"};
                    // Positions 0 to 2 map to kod, aktif and anonim, in that order.
                    JSONObject body = new JSONObject().put("cihaz", this.deviceId).put("islem", actions[n]);
                    if (n == 1) {
                        // deger is the new value, true only when the stored flag is exactly
                        // Boolean.FALSE. For example, aktif false sends true, while aktif true or
                        // a missing aktif sends false.
                        body.put("deger", Boolean.FALSE.equals(this.device.get("aktif")));
                    } else if (n == 2) {
                        body.put("deger", Boolean.FALSE.equals(this.device.get("anonim")));
                    }
                    com.ixnolia.yonetici.ProfilActivity.sendRequest(this.companyId, this.onDone, this.onError, "sirket_cihazi_ayarla", body);
                    return;
                }
                default: {
                    // The ids are added to the local set before the request is sent, and the
                    // request's result is not observed here.
                    ImportantWarnings.readIds.addAll(this.items);
                    JSONObject object = new JSONObject().put("idler", new JSONArray(this.items));
                    ApiClient2.call("onemli_uyari_okundu", object);
                    return;
                }
                case 0:
                case 1: {
                    ((Task)((KeyValue)this.items.get(n)).value).run();
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
