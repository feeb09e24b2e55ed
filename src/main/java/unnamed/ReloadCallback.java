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
            case 5:
                // The e-invoice settings after a connection test: the section is read again.
                new SettingsResponseHandler((AyarlarActivity) first, (LinearLayout) second, (byte) 5).onSuccess(result);
                break;
            case 9: {
                // The pay rules' history (the latest first), under the pay rule form.
                AyarlarActivity activity = (AyarlarActivity) first;
                LinearLayout layout = (LinearLayout) second;
                java.util.List changes = com.ixnolia.yonetici.BaseActivity.toMapList(result);
                if (activity.isFinishing() || changes.isEmpty()) {
                    break;
                }
                layout.addView(activity.createHeader(0xFF374151, "Değişiklik geçmişi"));
                for (Object item : changes) {
                    java.util.Map change = (java.util.Map) item;
                    Object rule = change.get("duzen");
                    String text = com.ixnolia.yonetici.BaseActivity.formatDateTime(change.get("zaman")) + " · "
                            + (rule instanceof java.util.Map ? CollectionUtils.joinToString(((java.util.Map) rule).entrySet(), ", ",
                            new DisplayFormatter((byte) 5), 30) : String.valueOf(rule));
                    layout.addView(activity.createNote(0xFF6B7280, text));
                }
                break;
            }
            case 18:
                // A rental customer was saved: the form closes, the customers are read again and
                // the saved one is handed on.
                return new PendingKey(first, second, third, (byte) 18).apply2(result);
        }
        return UnitValue.INSTANCE;
    }
}
