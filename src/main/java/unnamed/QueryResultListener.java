package unnamed;

/** Another name of the data tree value listener (see EventListener). */
public interface QueryResultListener extends EventListener {
}
