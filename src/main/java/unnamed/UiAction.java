package unnamed;

import com.ixnolia.yonetici.FirmalarActivity;

import java.util.Map;

/**
 * A button's action; the tag picks it. 5: asks another firm for one of its vehicles for the dates
 * of the rental form.
 */
public final class UiAction implements Task {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public UiAction(FirmalarActivity activity, String firmCode, Map vehicle, DateHolder start, DateHolder end, Adapter holder) {
        this.kind = 5;
        this.first = activity;
        this.second = firmCode;
        this.third = vehicle;
        this.fourth = start;
        this.fifth = end;
        this.sixth = holder;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 5: {
                FirmalarActivity activity = (FirmalarActivity) first;
                DateHolder start = (DateHolder) fourth;
                DateHolder end = (DateHolder) fifth;
                if (start.millis <= 0 || end.millis < start.millis) {
                    activity.showMessage("Başlangıç ve bitiş tarihini seçin.");
                    break;
                }
                MutableRef from = new Adapter();
                from.value = start.millis;
                MutableRef to = new Adapter();
                to.value = end.millis;
                activity.confirm("Araç " + com.ixnolia.yonetici.BaseActivity.formatDate(start.millis) + " – "
                        + com.ixnolia.yonetici.BaseActivity.formatDate(end.millis) + " için istensin mi?", "İste",
                        new ActivityTask(activity, (String) second, (Map) third, from, to, (ValueHolder) sixth));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
