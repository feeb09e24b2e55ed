package unnamed;

/** A step run when its view is touched and let go, under another name (see Task). */
public interface ClickAction2 extends Task {
}
