package unnamed;

/** Something shown that is drawn again once its data changed. */
public interface Refresher {
    void refresh();
}
