package unnamed;

import java.util.List;

/** A group of the panel menu: its key (remembered when folded), title and page paths in order. */
public final class RouteGroup {
    public final String key;
    public final String title;
    public final List paths;

    public RouteGroup(String key, String title, List paths) {
        this.key = key;
        this.title = title;
        this.paths = paths;
    }
}
