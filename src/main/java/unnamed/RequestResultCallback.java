package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

/** Kind 0: the current-account request was sent; its form closes and the tab shows its state. */
public final class RequestResultCallback implements ActionFunction {
    public final byte kind;
    public final Task closeForm;
    public final AyarlarActivity activity;

    public RequestResultCallback(Task closeForm, AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.closeForm = closeForm;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        closeForm.dismiss();
        activity.showMessage("Cari hesap isteğiniz alındı; onaylanınca ilan bedelleri cariye yazılır.");
        activity.reload();
        return UnitValue.INSTANCE;
    }
}
