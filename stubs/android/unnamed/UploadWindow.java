// Stand-in for datatransport's TimeWindow: from the last metrics upload to now.
package unnamed;

public final class UploadWindow {
    public final long startMs;
    public final long endMs;

    public UploadWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
