package unnamed;

import android.widget.LinearLayout;

import com.ixnolia.kurye.ReklamActivity;

import java.util.Map;

/**
 * Answers of the extra-earnings screen: 0/1 reklam_ayarlarim, 2/3 reklam_ayarla. Either success
 * brings the whole settings, and the screen is drawn from them again.
 */
public final class SettingsCallback implements SuccessCallback, FailureConsumer {
    public final ReklamActivity activity;
    public final byte kind;

    public SettingsCallback(ReklamActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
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
