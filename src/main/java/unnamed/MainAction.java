package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * The answers to the manager's "start your shift" (zorlaMesaiBaslat): 6 starts it now with the
 * usual checks, 7 asks again in five minutes.
 */
public final class MainAction implements Task, Action {
    public final MainActivity activity;
    public final byte kind;

    public MainAction(byte kind, MainActivity activity, boolean unused) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 6:
                if (!activity.getSharedPreferences("mesai", 0).getBoolean("aktif", false)) ShiftManagerKt.startShiftCheck(activity);
                break;
            case 7:
                BannerManager.postMessageAt(300000L, new BannerAction((byte) 7), "durumMesaiHatirlat", "Yöneticiniz mesainizi başlatmanızı istiyor");
                break;
            default:
        }
        return UnitValue.INSTANCE;
    }
}
