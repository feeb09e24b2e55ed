package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

import java.util.Map;

/**
 * Answers of the extra-earnings screen: 0/1 reklam_ayarlarim, 2/3 reklam_ayarla. Either success
 * brings the whole settings, and the screen is drawn from them again.
 */
public final class SettingsCallback implements SuccessCallback, FailureConsumer, ActionFunction {
    public final ReklamActivity activity;
    public final byte kind;
    // Other screens' saves (2: the supply settings of the partner firms screen, task closing its form).
    public final Object first;
    public final Object second;

    public SettingsCallback(Object first, Object second, byte kind) {
        this.activity = null;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply2(Object result) {
        switch (this.kind) {
            case 2:
                return new ActivityCallback3(first, second, (byte) 20).apply2(result);
            case 10:
                // Settings: a connection's keys were saved; its list is drawn from the answer.
                return new ActivityCallback3(first, second, (byte) 10).apply2(result);
        }
        return UnitValue.INSTANCE;
    }

    public SettingsCallback(ReklamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
        this.first = null;
        this.second = null;
    }

    @Override
    public final void onSuccess(Object result) {
        ReklamActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 0:
            case 2:
                if (result instanceof Map) {
                    a.settings = (Map) result;
                }
                a.renderContent();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        ReklamActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 1: {
                // Nothing loaded: the reason and a retry.
                LinearLayout root = a.container;
                root.removeAllViews();
                root.addView(a.createNote(ErrorMessages.describe(exception)));
                root.addView(a.createButton("Yeniden dene", false, new AdClickListener(a, (byte) 3)));
                return;
            }
            case 3:
                ToastUtil.show(a, ErrorMessages.describe(exception), 1);
                // The switches go back to what is saved.
                a.renderContent();
                return;
        }
    }
}
