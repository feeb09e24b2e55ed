package unnamed;

/** A listener watching a place of the data tree, under another name (see EventListener). */
public interface DataWatcher extends EventListener {
}
