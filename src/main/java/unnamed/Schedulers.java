package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Runs delayed and repeated background work on one daemon thread. */
public final class Schedulers {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(work -> {
        Thread thread = new Thread(work, "Schedulers");
        thread.setDaemon(true);
        return thread;
    });
    public static final ScheduledExecutorService executor = scheduler;

    private Schedulers() {
    }
}
