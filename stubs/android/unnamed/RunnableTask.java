// Stand-in for firebase-common's scheduled runnable (kind 1): at its time, runs the work on the host's delegate and completes the future.
package unnamed;

public final class RunnableTask implements Runnable {
    private final SchedulerHost host;
    private final Runnable work;
    private final FutureCompleter completer;

    public RunnableTask(SchedulerHost host, Runnable work, FutureCompleter completer, byte kind) {
        this.host = host;
        this.work = work;
        this.completer = completer;
    }

    @Override
    public void run() {
        host.delegate.execute(() -> {
            try {
                work.run();
                completer.set(null);
            } catch (Exception e) {
                completer.setException(e);
            }
        });
    }
}
