package unnamed;

import java.util.concurrent.Callable;

/** Kind 1: work run off the main thread whose outcome completes the source's task (as TaskRunner does). */
public final class TaskRunnable implements Runnable {
    public final Listener source;
    public final Callable work;
    public final byte kind;

    public TaskRunnable(Listener source, Callable work, byte kind) {
        this.source = source;
        this.work = work;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.source.setResult(this.work.call());
        } catch (Exception e) {
            this.source.setException(e);
        }
    }
}
