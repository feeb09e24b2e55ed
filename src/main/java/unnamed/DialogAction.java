package unnamed;

/** What a dialog runs once its step went through. */
public interface DialogAction extends Task {
}
