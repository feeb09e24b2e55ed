/*
 * A dialog button that sends a waiting join request once more. It passes the firm's code, name and
 * snapshot to FirmalarimActivity.sendJoinRequest, with every other request in the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.FirmalarimActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** "Tekrar gönder" (3): the waiting join request goes to the firm once more. */
public final class ResendAction implements DialogInterface.OnClickListener {
    public final FirmalarimActivity activity;
    public final Map pending;
    public final String code;
    public final String name;
    public final Assignment snapshot;
    public final List requests;
    public final byte kind;

    public ResendAction(FirmalarimActivity activity, Map pending, String code, String name, Assignment snapshot, List requests, byte kind) {
        this.activity = activity;
        this.pending = pending;
        this.code = code;
        this.name = name;
        this.snapshot = snapshot;
        this.requests = requests;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list is copied so that removing the pending entry leaves the caller's list
        // unchanged.
        List others = new ArrayList(this.requests);
        // remove matches by equals and drops only the first match; if the pending entry is absent,
        // all requests are passed on.
        others.remove(this.pending);
        this.activity.sendJoinRequest(this.code, this.name, this.snapshot, others);
    }
}
