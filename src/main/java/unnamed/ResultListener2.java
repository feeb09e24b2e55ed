package unnamed;

/** Another name of the data tree value listener (see EventListener). */
public interface ResultListener2 extends EventListener {
}
