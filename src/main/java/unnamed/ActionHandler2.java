package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

/**
 * Settings answers: 18 the sales channels were saved, 21 a pay rule was saved, 24 the dispatch
 * mode could not be saved (the tab is drawn again from what is stored).
 */
public final class ActionHandler2 implements ActionFunction {
    public final byte kind;
    public final AyarlarActivity activity;

    public ActionHandler2(AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 18:
                activity.showMessage("Satış kanalları kaydedildi.");
                activity.reload();
                break;
            case 21:
                activity.showMessage("Hakediş düzeni kaydedildi.");
                break;
            case 24:
                activity.showMessage(result instanceof Exception ? BaseActivity.errorText((Exception) result) : "Kaydedilemedi.");
                activity.reload();
                break;
        }
        return UnitValue.INSTANCE;
    }
}
