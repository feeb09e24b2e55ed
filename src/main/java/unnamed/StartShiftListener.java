package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.MainActivity;

/** "Evet, Başlat": the firm on that line becomes the active one and the home screen opens to start the shift. */
public final class StartShiftListener implements DialogInterface.OnClickListener {
    public final FirmalarimActivity activity;
    public final int line;

    public StartShiftListener(FirmalarimActivity activity, int line) {
        this.activity = activity;
        this.line = line;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.selectFirm(this.line, null, null);
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
