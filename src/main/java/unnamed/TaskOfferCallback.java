package unnamed;

/** See Attempt. */
public interface TaskOfferCallback extends Task {
}
