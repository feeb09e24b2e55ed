// Stand-in for datatransport's LogSourceMetrics: the drop counts of one log source.
package unnamed;

import java.util.List;

public final class SourceDropStats {
    public final String logSource;
    public final List dropped;

    public SourceDropStats(String logSource, List dropped) {
        this.logSource = logSource;
        this.dropped = dropped;
    }
}
