package unnamed;

/** A step run with no argument, under the names its callers give it (see Task): refresh, stop. */
public interface QueueWorker extends Task {
    default Object refresh() {
        return execute();
    }
}
