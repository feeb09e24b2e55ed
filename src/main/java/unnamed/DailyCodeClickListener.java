package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixnolia.yonetici.PatronActivity;

/**
 * "Patron kodum" (kind 0): today's code for the firm's branch devices. A manager on shift gets
 * the day's manager code and can end the shift from the dialog.
 */
public final class DailyCodeClickListener implements View.OnClickListener {
    public final byte kind;
    public final PatronActivity activity;
    public final String firmaKodu;

    public DailyCodeClickListener(byte kind, PatronActivity activity, String firmaKodu) {
        this.kind = kind;
        this.activity = activity;
        this.firmaKodu = firmaKodu;
    }

    @Override
    public final void onClick(View view) {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                boolean onShift = ModeChecker.isOnShift(activity);
                Task2 task = AppUtils.callFunction("f", this.firmaKodu, onShift ? "mudur_gun_kodum" : "patron_gun_kodum");
                task.addOnSuccessListener(MainExecutor.INSTANCE, result -> new ActionDispatcher2(activity, onShift, (byte) 5).apply2(result));
                task.addOnFailureListener(MainExecutor.INSTANCE, error ->
                        Toast.makeText(activity, "Kod alınamadı: ".concat(ErrorMessages.describe(error)), Toast.LENGTH_LONG).show());
                return;
            }
        }
    }
}
