package unnamed;

import java.util.concurrent.Callable;

/** Kind 1: work run off the main thread whose outcome completes the source's task (TaskRunner). */
public final class TaskRunnable extends TaskRunner {
    public TaskRunnable(Listener source, Callable work, byte kind) {
        super(source, work, kind);
    }
}
