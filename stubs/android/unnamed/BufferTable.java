// Stand-in for FlatBuffers' Table as emoji2 reads its metadata: a table at a position in a buffer, with its vtable.
package unnamed;

import java.nio.ByteBuffer;

public class BufferTable {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    // The offset of a field from the table start, or 0 when the field is absent.
    public int fieldOffset(int vtableOffset) {
        return vtableOffset < vtableSize ? ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset) : 0;
    }
}
