package unnamed;

import android.widget.CheckBox;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Map;

/**
 * Kind 1: what the assistant may see was saved; the screen's settings follow. Kind 15: a waiting
 * package's payment type. Kind 14: the note of a boundary request to a shared pool was written; the
 * request goes out.
 */
public final class ParamCallback implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final Map fields;
    public final CheckBox amounts;
    public final CheckBox earnings;

    public ParamCallback(AsistanActivity activity, Map fields, CheckBox amounts, CheckBox earnings, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.fields = fields;
        this.amounts = amounts;
        this.earnings = earnings;
    }

    // 15: the payment type of a package waiting for a courier of the dispatch board.
    public Object pending;

    public ParamCallback(com.ixnolia.yonetici.PaketYonetimActivity board, String userKey, String phone, PoolPackage pending, byte kind) {
        this((AsistanActivity) null, null, null, null, kind);
        this.pending = pending;
    }

    // 14: the shared-pool screen, the drawn boundary (a JSON list), the pool's code and membership.
    public PoolSetupScreen screen;
    public String line, pool;
    public Map membership;

    public ParamCallback(PoolSetupScreen screen, String line, String pool, Map membership, byte kind) {
        this((AsistanActivity) null, null, null, null, kind);
        this.screen = screen;
        this.line = line;
        this.pool = pool;
        this.membership = membership;
    }

    @Override
    public final Object apply2(Object result) {
        if (this.kind == 14) {
            return new SwitchTask2(this.screen, this.pool, this.line, this.membership, (byte) 14).apply2(result);
        }
        if (this.kind == 15) {
            // The package goes out with the payment type it was taken with.
            ((PoolPackage) this.pending).paymentType = result != null ? result.toString() : null;
            return UnitValue.INSTANCE;
        }
        activity.showMessage("Kaydedildi.");
        return new SwitchTask2(activity, fields, amounts, earnings, (byte) 1).apply2(result);
    }
}
