package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.ixnolia.kurye.PaketlerimActivity;

import java.io.ByteArrayOutputStream;

/**
 * The signature dialog's buttons once it shows: "Tamam" hands the drawn signature on as a PNG data
 * URL (not while the pad is empty), "Temizle" empties the pad; both keep the dialog open until a
 * signature is taken.
 */
public final class SignatureDialogListener implements DialogInterface.OnShowListener {
    public final AppDialog dialog;
    public final SignatureView pad;
    public final PaketlerimActivity activity;
    public final ActionFunction onSigned;

    public SignatureDialogListener(AppDialog dialog, SignatureView pad, PaketlerimActivity activity, ActionFunction onSigned) {
        this.dialog = dialog;
        this.pad = pad;
        this.activity = activity;
        this.onSigned = onSigned;
    }

    @Override
    public final void onShow(DialogInterface shown) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::sign);
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(this::clear);
    }

    private void sign(View button) {
        if (pad.getBos()) {
            ToastUtil.show(activity, "Önce müşteri imza atsın", 0);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, pad.getWidth()), Math.max(1, pad.getHeight()), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        dialog.dismiss();
        onSigned.apply2("data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    private void clear(View button) {
        pad.path.reset();
        pad.empty = true;
        pad.invalidate();
    }
}
