package unnamed;

import java.util.concurrent.Executor;

/** The background executor under the name some callers use (WorkQueue.executor). */
public final class Background {
    public static final Executor EXECUTOR = WorkQueue.executor;

    private Background() {
    }
}
