package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnolia.kurye.MainActivity;

/**
 * Dialog buttons of the courier's home screen, by kind: 0 "Haritaları aç" (no location for the
 * shift start: the maps app helps the phone find its place, and the start is tried again within
 * 10 minutes of returning); 5 "Hesap Pasif": the passive account cannot use the app, which closes.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public DialogActionHandler(byte kind, MainActivity activity, boolean unused) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                activity.getSharedPreferences("mesai", 0).edit().putLong("konumDuzelt", System.currentTimeMillis()).apply();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")));
                } catch (Exception noMaps) {
                    ToastUtil.show(activity, "Harita uygulaması bulunamadı", 0);
                }
                return;
            case 5:
                activity.finishAffinity();
                return;
            default:
                dialog.dismiss();
        }
    }
}
