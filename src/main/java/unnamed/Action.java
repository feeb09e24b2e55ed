package unnamed;

/** A dialog button's step (see DialogButtonListener). */
public interface Action extends Task {
}
