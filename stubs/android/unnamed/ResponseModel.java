// Stand-in for the ML Kit log event that the senders transport: its encoded bytes and whether it is urgent.
package unnamed;

public class ResponseModel {
    public final boolean urgent;
    private final byte[] bytes;

    public ResponseModel(byte[] bytes, boolean urgent) {
        this.bytes = bytes;
        this.urgent = urgent;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
