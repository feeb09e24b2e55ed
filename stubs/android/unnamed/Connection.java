// Stand-in for OkHttp's RealWebSocket as its ping task sees it: ping state, frame writer and failure.
package unnamed;

public final class Connection {
    public boolean failed;
    public FrameWriter writer;
    public boolean awaitingPong;
    public int sentPingCount;
    public final long pingIntervalMillis;
    public Exception failure;

    public Connection(FrameWriter writer, long pingIntervalMillis) {
        this.writer = writer;
        this.pingIntervalMillis = pingIntervalMillis;
    }

    public void failWebSocket(Exception e) {
        synchronized (this) {
            if (failed) {
                return;
            }
            failed = true;
            failure = e;
            writer = null;
        }
    }
}
