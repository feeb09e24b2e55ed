package unnamed;

import com.ixnolia.yonetici.FirmalarActivity;

import java.util.Map;

/**
 * A button's action; the tag picks it. 5: asks another firm for one of its vehicles for the dates
 * of the rental form; 6: a pool package set aside for a courier is announced.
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

    // 1: a channel of the assistant's day records was chosen (the filter, the channel, the
    // screen, the dialog's layout, the channels' names and the dialog).
    public UiAction(Adapter filter, String channel, com.ixnolia.yonetici.AsistanActivity activity, android.widget.LinearLayout layout,
                    Map channels, android.app.AlertDialog dialog) {
        this(filter, channel, activity, layout, channels, dialog, (byte) 1);
    }

    // 6: a pool package was set aside for a courier (the record, the firm, the courier's node and
    // phone, the board and the courier's name).
    public UiAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                // A new instruction for the assistant (its field, the screen, the channel filter,
                // the dialog's layout, the channels' names and the dialog).
                return new ActivityTask(first, second, third, fourth, fifth, sixth, (byte) 0).execute();
            case 1:
                ((Adapter) first).value = second;
                return new ActivityTask2(third, first, fourth, fifth, sixth, (byte) 0).execute();
            case 6:
                // The board says so, tells a ready package's courier, and is read again.
                return new ActivityTask(first, second, third, fourth, fifth, sixth, (byte) 6).execute();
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
