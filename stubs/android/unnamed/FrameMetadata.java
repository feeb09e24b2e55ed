// Stand-in for ML Kit's InputImage frame metadata: format code, size and timestamp.
package unnamed;

public final class FrameMetadata {
    public final int format;
    public final int width;
    public final int height;
    public final long timestamp;

    public FrameMetadata(int format, int width, int height, long timestamp) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }
}
