// Stand-in for OkHttp's TaskQueue: runs tasks after a delay and again as long as they ask to.
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskQueue {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void schedule(BaseTask task, long delayNanos) {
        executor.schedule(() -> {
            long next = task.runOnce();
            if (next != -1) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
