// Stand-in for firebase-common's DelegatingScheduledExecutorService: waits on its scheduler, runs on its delegate.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class SchedulerHost {
    public final ExecutorService delegate;
    public final ScheduledExecutorService executor;

    public SchedulerHost(ExecutorService delegate, ScheduledExecutorService executor) {
        this.delegate = delegate;
        this.executor = executor;
    }
}
