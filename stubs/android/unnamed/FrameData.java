// Stand-in for ML Kit's decoded frame: its bytes, timestamp in microseconds, size and channel count.
package unnamed;

public final class FrameData {
    public final byte[] bytes;
    public final long timestampMicros;
    public final FrameSize size;
    public final int channels;

    public FrameData(byte[] bytes, long timestampMicros, FrameSize size, int channels) {
        this.bytes = bytes;
        this.timestampMicros = timestampMicros;
        this.size = size;
        this.channels = channels;
    }
}
