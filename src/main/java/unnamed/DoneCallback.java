package unnamed;

/** What runs once a step is done (a Task under the name its callers give it). */
public interface DoneCallback extends Task {
}
