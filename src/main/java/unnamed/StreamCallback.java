/*
 * Callback fed chunks of an upload record at given offsets, then closed.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public interface StreamCallback {
    boolean write(UploadRecord uploadRecord, long offset, ByteArrayInputStream byteArrayInputStream, Long totalSize);

    void close();
}
