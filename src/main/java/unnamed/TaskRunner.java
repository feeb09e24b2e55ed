package unnamed;

import java.util.concurrent.Callable;

/** Runs work on the executor it is given and completes source's task with its result or exception. */
public final class TaskRunner implements Runnable {
    public final byte kind;
    public final TaskSource source;
    public final Callable work;

    public TaskRunner(TaskSource source, Callable work, byte kind) {
        this.kind = kind;
        this.source = source;
        this.work = work;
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
