package unnamed;

/**
 * One page of the manager's panel: its path (/panel/&lt;key&gt;), its title and the section
 * (bolum) that must be open for it to be offered; null means always offered.
 */
public final class PanelRoute {
    public final String path;
    public final String title;
    public final String section;

    // flags: which of the optional arguments were left at their defaults.
    public PanelRoute(int flags, String path, String title, String section) {
        this.path = path;
        this.title = title;
        this.section = section;
    }

    /** The key of the page: what follows "/panel/" ("" for the home page). */
    public final String key() {
        return this.path.length() > 7 ? this.path.substring(7) : "";
    }
}
