// Stand-in for the okio ByteString OkHttp sends as a ping payload.
package unnamed;

public final class PingPayload {
    public static final PingPayload EMPTY = new PingPayload(new byte[0]);

    public final byte[] bytes;

    public PingPayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
