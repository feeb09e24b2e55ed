package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;

/** A failed call shown as a toast with the server's message; the tag tells what failed (21: a courier's weekly note). */
public final class ErrorToastHandler implements FailureConsumer {
    public final Activity activity;
    public final byte kind;

    public ErrorToastHandler(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception error) {
        if (this.activity.isFinishing()) return;
        String prefix = this.kind == 21 ? "Not kaydedilemedi: " : "";
        Toast.makeText(this.activity, prefix + BaseActivity.errorText(error), 1).show();
    }
}
