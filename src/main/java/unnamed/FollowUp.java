package unnamed;

/** A step run after a list was shown (see Task). */
public interface FollowUp extends Task {
}
