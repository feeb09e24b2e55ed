/*
 * Holds a title, a subtitle and a list of entries; the list reference is stored as given, not
 * copied.
 */
package unnamed;

import java.util.List;

public final class LabeledEntries {
    public final List entries;
    public final String subtitle;
    public final String title;

    public LabeledEntries(String title, String subtitle, List list) {
        this.title = title;
        this.subtitle = subtitle;
        this.entries = list;
    }
}
