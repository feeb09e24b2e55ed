/*
 * Packs a buffer's backing array, frame size, channel count and timestamp multiplied by 1000 into
 * FrameData; data must have an accessible array.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ImageDecoder {

    public static FrameData decode(ByteBuffer data, FrameMetadata meta) {
        byte[] bytes = data.array();
        // Format codes 1, 2, 3 map to 4, 3, 2; any other code maps to 1.
        int channels = meta.format == 1 ? 4 : (meta.format == 2 ? 3 : (meta.format == 3 ? 2 : 1));
        FrameSize size = new FrameSize(meta.width, meta.height);
        return new FrameData(bytes, meta.timestamp * 1000L, size, channels);
    }
}
