// Stand-in for okio's Buffer: bytes held in a circular list of segments.
package unnamed;

import java.nio.charset.Charset;

public class SegmentBuffer {
    public Segment head;
    public long size;

    public byte getByte(long index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("size=" + size + " index=" + index);
        }
        Segment s = head;
        while (index >= s.limit - s.pos) {
            index -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[(int) (s.pos + index)];
    }

    public String readString(long byteCount, Charset charset) {
        byte[] bytes = new byte[(int) byteCount];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = getByte(i);
        }
        skip(byteCount);
        return new String(bytes, charset);
    }

    public void skip(long byteCount) {
        while (byteCount > 0) {
            if (head == null) {
                // Running out of bytes throws NoSuchElementException in this stub, unlike okio's
                // Buffer, which throws EOFException.
                throw new java.util.NoSuchElementException();
            }
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            size -= n;
            byteCount -= n;
            head.pos += n;
            if (head.pos == head.limit) {
                Segment done = head;
                head = done.pop();
                SegmentPool.recycle(done);
            }
        }
    }
}
