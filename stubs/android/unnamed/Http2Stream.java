// Stand-in for OkHttp's Http2Stream: its send window and its close with an error code.
package unnamed;

import java.io.IOException;

public final class Http2Stream {
    public final int id;
    public final Http2Connection connection;
    public long windowSize;
    public int errorCode = -1;
    public IOException errorException;

    public Http2Stream(int id, Http2Connection connection) {
        this.id = id;
        this.connection = connection;
    }

    /**
     * Writes no RST_STREAM frame, unlike OkHttp; a second close returns early.
     */
    public void close(int errorCode, IOException cause) throws IOException {
        synchronized (this) {
            if (this.errorCode != -1) {
                return;
            }
            this.errorCode = errorCode;
            this.errorException = cause;
            notifyAll();
        }
        connection.streams.remove(id);
    }
}
