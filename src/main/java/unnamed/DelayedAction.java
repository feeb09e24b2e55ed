package unnamed;

import android.view.View;

/** A step run later on the main thread; the tag picks the step. */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final byte kind;

    public DelayedAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // A queued courier operation got no answer in 15 s: the queue goes on.
                ((RemoveItemListener) this.target).execute();
                return;
            case 20:
                // The check-in / check-out button takes clicks again.
                ((View) this.target).setEnabled(true);
                return;
            case 1:
                // The emergency alert is over: its screen closes.
                if (!((android.app.Activity) this.target).isFinishing()) ((android.app.Activity) this.target).finish();
                return;
            case 16:
                // A shift check still waiting after 30 s ends.
                if (ShiftManagerKt.progressDialog != this.target) return;
                ShiftManagerKt.dismissProgressDialog();
                BannerManager.announce("", "Mesai kontrolü yanıt vermedi, tekrar deneyin", null, null, 48);
                return;
            case 19:
                // The shift alarm is silenced after a minute.
                ((com.ixnolia.kurye.MesaiAlarmActivity) this.target).stopAlarm();
                return;
        }
    }
}
