package unnamed;

/** Receives the children added to, changed under or removed from a listened node. */
public interface ChildChangeListener {
    void onAdded(Assignment child);

    void onChanged(Assignment child);

    void onRemoved(Assignment child);
}
