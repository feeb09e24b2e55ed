// Stand-in for datatransport's ClientMetrics: the window, per-source drop counts, storage and app namespace.
package unnamed;

import java.util.List;

public final class MetricsReport {
    public final UploadWindow window;
    public final List sourceMetrics;
    public final SourceHolder globalMetrics;
    public final String appNamespace;

    public MetricsReport(UploadWindow window, List sourceMetrics, SourceHolder globalMetrics, String appNamespace) {
        this.window = window;
        this.sourceMetrics = sourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
