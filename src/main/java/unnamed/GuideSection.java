package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A section of the app guide: its title (also what its open state is kept by), lines and audiences. */
public final class GuideSection {
    public final String title;
    public final String id;
    public final ArrayList items;
    public List audiences;

    public GuideSection(String title, ArrayList items, List audiences) {
        this.title = title;
        this.id = title;
        this.items = items;
        this.audiences = audiences;
    }
}
