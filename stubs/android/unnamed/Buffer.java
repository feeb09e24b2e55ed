// Stand-in for okio's Buffer under the name BufferSink uses (see SegmentBuffer).
package unnamed;

public class Buffer extends SegmentBuffer {
}
