package unnamed;

/** A step run when a list turns out empty (see Task). */
public interface Callback extends Task {
}
