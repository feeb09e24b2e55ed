// Stand-in for firebase-common's scheduled callable: at its time, runs the callable on the host's delegate (DispatchTask kind 17 completes the future).
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable<Object> {
    private final SchedulerHost host;
    private final Callable work;
    private final FutureCompleter completer;

    public CallableTask(SchedulerHost host, Callable work, FutureCompleter completer) {
        this.host = host;
        this.work = work;
        this.completer = completer;
    }

    @Override
    public Object call() {
        host.delegate.execute(new DispatchTask(work, completer, (byte) 17));
        return null;
    }
}
