package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

/** A screen's answer after which a part of it is read again; the kind picks which. */
public final class ReloadCallback implements ActionFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ReloadCallback(AyarlarActivity activity, LinearLayout layout, byte kind) {
        this.kind = kind;
        this.first = activity;
        this.second = layout;
        this.third = null;
    }

    public ReloadCallback(Task task, com.ixnolia.yonetici.KiralamaActivity activity, ActionFunction onSaved, byte kind) {
        this.kind = kind;
        this.first = task;
        this.second = activity;
        this.third = onSaved;
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 18:
                // A rental customer was saved: the form closes, the customers are read again and
                // the saved one is handed on.
                return new PendingKey(first, second, third, (byte) 18).apply2(result);
        }
        return UnitValue.INSTANCE;
    }
}
