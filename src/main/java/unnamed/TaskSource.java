package unnamed;

/** Listener under the name some callers use for it. */
public class TaskSource extends Listener {
}
