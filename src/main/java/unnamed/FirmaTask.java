package unnamed;

import com.ixnolia.yonetici.PatronActivity;

import java.util.List;

/**
 * Work of the manager's home for one firm. Kind 0: the open sections arrived (bolumlerim), so the
 * section menu is built. Kind 1: the device's profile data changed, so the sections are asked
 * again. Kind 2: the messaging token arrived and is registered for the firm.
 */
public final class FirmaTask implements ActionFunction {
    public final byte kind;
    public final PatronActivity activity;
    public final String firmaKodu;

    public FirmaTask(byte kind, PatronActivity activity, String firmaKodu) {
        this.kind = kind;
        this.activity = activity;
        this.firmaKodu = firmaKodu;
    }

    @Override
    public final Object apply2(Object value) {
        PatronActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.items = (List) value;
                ScreenReloader.reload(activity, this.firmaKodu);
                break;
            case 1:
                if (!activity.isFinishing()) {
                    AppUtils.callFunction("f", this.firmaKodu, "bolumlerim")
                            .addSuccessListener(new QueryCallback(activity, new FirmaTask((byte) 0, activity, this.firmaKodu), (byte) 21));
                }
                break;
            case 2: {
                String token = (String) value;
                if (token == null) {
                    break;
                }
                NotificationHelper.registerToken(activity, token);
                String uid = SessionStore.current.uid;
                if (uid != null) {
                    new DataStore(KeyUtils.pathOf("firmalar"), null).child(this.firmaKodu).child("bildirimTokenleri")
                            .child(uid).setValue(token);
                }
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
