// Stand-in for OkHttp's Http2Connection.ReaderRunnable: the reader of one connection.
package unnamed;

public final class ReaderRunnable {
    public final Http2Connection connection;

    public ReaderRunnable(Http2Connection connection) {
        this.connection = connection;
    }
}
