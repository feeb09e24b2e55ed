// Stand-in for OkHttp's frame writers (WebSocketWriter control frames, Http2Writer settings ack and window update).
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class FrameWriter {
    private final OutputStream sink;

    public FrameWriter(OutputStream sink) {
        this.sink = sink;
    }

    // A WebSocket control frame (opcode 9 ping, 10 pong, 8 close), unmasked.
    public synchronized void writeControlFrame(int opcode, PingPayload payload) throws IOException {
        byte[] data = payload.bytes;
        sink.write(0x80 | opcode);
        sink.write(data.length);
        sink.write(data);
        sink.flush();
    }

    // An HTTP/2 WINDOW_UPDATE frame for the stream.
    public synchronized void windowUpdate(int streamId, long increment) throws IOException {
        writeHttp2Header(4, 8, 0, streamId);
        writeInt((int) increment);
        sink.flush();
    }

    // Acknowledges the peer's HTTP/2 settings with an empty SETTINGS frame flagged ACK.
    public synchronized void applySettings(Settings peerSettings) throws IOException {
        writeHttp2Header(0, 4, 1, 0);
        sink.flush();
    }

    public synchronized void close() throws IOException {
        sink.close();
    }

    private void writeHttp2Header(int length, int type, int flags, int streamId) throws IOException {
        sink.write((length >>> 16) & 0xff);
        sink.write((length >>> 8) & 0xff);
        sink.write(length & 0xff);
        sink.write(type);
        sink.write(flags);
        writeInt(streamId & 0x7fffffff);
    }

    private void writeInt(int value) throws IOException {
        sink.write((value >>> 24) & 0xff);
        sink.write((value >>> 16) & 0xff);
        sink.write((value >>> 8) & 0xff);
        sink.write(value & 0xff);
    }
}
