package unnamed;

/** A view brought up to date once what it shows has changed. */
public interface RefreshPresenter {
    void refresh();
}
