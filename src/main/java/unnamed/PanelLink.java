package unnamed;

/** A page of the web panel: its path under /panel/ and its title. */
public final class PanelLink {
    public final String path;
    public final String title;

    public PanelLink(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
