package unnamed;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.FirmaKuryeActivity;

/** A step run later with what its caller captured; the tag picks the step. */
public final class ActionCallback2 implements Task, SectionView {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionCallback2(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    // Lists of the settings screen drawn again from a new list: 40 the business profiles, 41 the
    // connections (first: the list's layout, second: the settings screen).
    @Override
    public final Object accept(Object list) {
        com.ixnolia.yonetici.AyarlarActivity activity = (com.ixnolia.yonetici.AyarlarActivity) this.second;
        android.widget.LinearLayout layout = (android.widget.LinearLayout) this.first;
        if (activity.isFinishing()) return UnitValue.INSTANCE;
        switch (this.kind) {
            case 40:
                com.ixnolia.yonetici.AyarlarActivity.renderList(layout, activity, com.ixnolia.yonetici.BaseActivity.toMapList(list), null);
                break;
            case 41:
                activity.drawConnectionList(layout, com.ixnolia.yonetici.BaseActivity.toMapList(list), this);
                break;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 25:
                // A manager assignment offered in the profile's "+ İş türü ekle": an invitation is accepted.
                try {
                    JobTypeManager.handleManagerInvite((android.app.Activity) this.first, (java.util.Map) this.second);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 15:
                // "Geri çek": a courier shared with the partner firm is called back.
                ((FirmaKuryeActivity) this.first).withdraw(this.second);
                break;
            case 17:
                // A price was proposed to the partner firm: its window closes and the sharing is read again.
                ((android.app.Dialog) this.first).dismiss();
                ((FirmaKuryeActivity) this.second).reload();
                break;
            case 28:
                // A pickup order went to the pool: its form closes.
                if (!((android.app.Activity) this.first).isFinishing()) {
                    ToastUtil.show((android.app.Activity) this.first, "Alım paketi havuza eklendi; kuryeye atanınca yola çıkar.", 1);
                }
                ((DialogDismisser) this.second).execute();
                break;
            case 23:
                // A job-type button of the job-ad screen.
                ((IlanlarActivity) this.first).selectTur((ProfessionGroup) this.second);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
