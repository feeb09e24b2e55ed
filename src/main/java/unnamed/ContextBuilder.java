package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The login screen's wait for the firm check: a timer on handler and a once-guard. Whichever of
 * the timer and the check's answer comes first runs its step; the other is dropped. completed and
 * finished are one flag, host and activity one screen, under the names the callers read.
 */
public final class ContextBuilder {
    public final Handler handler;
    public final AtomicBoolean completed;
    public final AtomicBoolean finished;
    public final BaseActivity2 host;
    public final BaseActivity2 activity;

    public ContextBuilder(BaseActivity2 host) {
        this.handler = new Handler(Looper.getMainLooper());
        this.completed = new AtomicBoolean(false);
        this.finished = this.completed;
        this.host = host;
        this.activity = host;
    }

    /** Runs step unless another step ran already; stops the timer; skips a closing screen. */
    public final void runOnce(Task step) {
        if (this.completed.compareAndSet(false, true)) {
            this.handler.removeCallbacksAndMessages(null);
            if (!this.host.isFinishing() && !this.host.isDestroyed()) {
                step.execute();
            }
        }
    }

    /** The timer ran out. */
    public final void start(Task step) {
        runOnce(step);
    }

    /** The check could not be read. */
    public final void handleError(Task step) {
        runOnce(step);
    }
}
