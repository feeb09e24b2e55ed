// Stand-in for OkHttp's Http2Connection: its streams, peer settings, frame writer, task queue and listener.
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Http2Connection {
    public final String hostname;
    public final Listener listener;
    public final FrameWriter writer;
    public final TaskQueue taskRunner = new TaskQueue();
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public Settings peerSettings = new Settings();
    public boolean isShutdown;

    public Http2Connection(String hostname, Listener listener, FrameWriter writer) {
        this.hostname = hostname;
        this.listener = listener;
        this.writer = writer;
    }

    public void failConnection(int connectionCode, int streamCode, IOException cause) {
        close(connectionCode, streamCode, cause);
    }

    /**
     * Unlike OkHttp's close, no GOAWAY frame is written, so connectionCode goes unused here.
     */
    public void close(int connectionCode, int streamCode, IOException cause) {
        Http2Stream[] open;
        synchronized (this) {
            isShutdown = true;
            open = streams.values().toArray(new Http2Stream[0]);
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }

    public abstract static class Listener {
        public abstract void onStream(Http2Stream stream) throws IOException;

        public void onSettings(Http2Connection connection, Settings settings) {
        }
    }
}
