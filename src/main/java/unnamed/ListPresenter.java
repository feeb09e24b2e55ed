package unnamed;

/** A list that is read and drawn again once what it shows has changed. */
public interface ListPresenter {
    void reload();
}
