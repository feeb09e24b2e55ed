package unnamed;

/** Reads a screen's data again. */
public interface ReloadTask {
    void reload();
}
