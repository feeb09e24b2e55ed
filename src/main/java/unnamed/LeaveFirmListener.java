package unnamed;

import android.content.DialogInterface;

import com.ixnolia.kurye.FirmalarimActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * "Evet, Çık" for a side firm (1): it leaves the courier's side firms of that line, and the firm
 * no longer lists the courier (ActivityCallback3 21 then says so and reloads).
 */
public final class LeaveFirmListener implements DialogInterface.OnClickListener {
    public final FirmalarimActivity activity;
    public final String code;
    public final String name;
    public final int line;
    public final byte kind;

    public LeaveFirmListener(FirmalarimActivity activity, String code, String name, int line, byte kind) {
        this.activity = activity;
        this.code = code;
        this.name = name;
        this.line = line;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FirmalarimActivity activity = this.activity;
        Map updates = new LinkedHashMap();
        updates.put("basvurular/" + activity.phone + "/" + FirmalarimActivity.getYanFirmalarPath(this.line) + "/" + this.code, null);
        updates.put("firmalar/" + this.code + "/kuryeler/" + activity.phone, null);
        new DataStore(EmptyItems.INSTANCE, null).update(updates)
                .addOnSuccessListener(MainExecutor.INSTANCE, result -> new ActivityCallback3(activity, this.name, (byte) 21).apply2(result))
                .addOnFailureListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(activity, (byte) 20));
    }
}
