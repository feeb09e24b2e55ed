package unnamed;

/** See Attempt. */
public interface TaskOffer extends Task {
}
