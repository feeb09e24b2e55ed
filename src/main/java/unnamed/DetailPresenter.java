package unnamed;

/** A step that is run again, or for the first time, once what it waits for is there. */
public interface DetailPresenter {
    void reload();
}
