package unnamed;

/** Gets the entry picked from a list (the function type's name in the list dialogs). */
public interface ItemListener {
    Object apply2(Object value);

    default void onItem(Object item) {
        apply2(item);
    }
}
