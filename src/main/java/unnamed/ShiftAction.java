package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * Shift steps run after the courier's data is synced or a dialog is answered. Without a request
 * (voice): 0 break on or off, 1 start the shift. With the manager's remote start request (its
 * time as id): 0 accepted, the shift starts for the manager; 1 refused. Either answer is written
 * on the request (mesaiIstegi/yanit).
 */
public final class ShiftAction implements Task, Action {
    public final MainActivity activity;
    public final Long request;
    public final byte kind;

    public ShiftAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.request = null;
        this.kind = kind;
    }

    public ShiftAction(MainActivity activity, long request, byte kind) {
        this.activity = activity;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Object execute() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) return UnitValue.INSTANCE;
        if (request == null) {
            if (kind == 0) ShiftBreak.toggle(activity);
            else if (kind == 1) ShiftManagerKt.startShiftCheck(activity);
            return UnitValue.INSTANCE;
        }
        String firm = activity.getSharedPreferences("kurye", 0).getString("firmaKodu", null);
        String phone = activity.getSharedPreferences("hesap_kurye", 0).getString("telefon", "");
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        boolean accepted = kind == 0;
        if (firm != null && !digits.isEmpty()) {
            new DataStore(EmptyItems.INSTANCE, null).child("firmalar").child(firm).child("kuryeler").child(digits)
                    .child("mesaiIstegi").child("yanit").setValue(MapFactory.mapOf(new KeyValue[]{
                            new KeyValue("kabul", accepted), new KeyValue("zaman", System.currentTimeMillis()), new KeyValue("istek", request)}));
        }
        if (accepted && !activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) {
            ShiftManagerKt.beginShift(activity, true);
        }
        return UnitValue.INSTANCE;
    }
}
