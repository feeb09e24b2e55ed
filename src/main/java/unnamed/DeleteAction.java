/*
 * On confirm, removes both sides of a pending join request with one update from the tree root: the
 * firm's entry for this phone and the phone's entry for the firm. Success refreshes the firm list
 * through a callback dispatcher, and failure goes to a response handler of kind 18.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.FirmalarimActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/** "Talebi sil" (1): a join request the firm has not answered is taken back on both sides. */
public final class DeleteAction implements DialogInterface.OnClickListener {
    public final FirmalarimActivity activity;
    public final Map request;
    public final byte kind;

    public DeleteAction(FirmalarimActivity activity, Map request, byte kind) {
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FirmalarimActivity activity = this.activity;
        // The firm code is read from the request map, so both paths below point at the same firm.
        String code = FirmalarimActivity.requestFirmCode(this.request);
        Map updates = new LinkedHashMap();
        // Both paths are set to null in one update map and so go to the server in a single update
        // call.
        updates.put("firmalar/" + code + "/katilimTalepleri/" + activity.phone, null);
        updates.put("basvurular/" + activity.phone + "/katilimTaleplerim/" + code, null);
        new DataStore(EmptyItems.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(activity, this.request, (Task) () -> { activity.refreshFirmaList(); return UnitValue.INSTANCE; }, (byte) 10))
                .addOnFailureListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(activity, (byte) 18));
    }
}
