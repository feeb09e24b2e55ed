// Stand-in for protobuf-lite's CodedOutputStream over a byte array: varints and raw bytes.
package unnamed;

import java.util.logging.Logger;

public final class OutputWriter {
    public static final Logger logger = Logger.getLogger(OutputWriter.class.getName());

    private final byte[] buffer;
    private final int limit;
    public int position;

    /**
     * Unlike CodedOutputStream.newInstance, the limit is not checked against the array's length,
     * so a limit past its end fails on the write with ArrayIndexOutOfBoundsException.
     */
    public OutputWriter(int limit, byte[] buffer) {
        this.limit = limit;
        this.buffer = buffer;
    }

    public static int varintSize(int value) {
        return varint64Size(value & 0xFFFFFFFFL);
    }

    public static int computeUInt32Size(int value) {
        return varintSize(value);
    }

    public static int varint64Size(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeVarint(long value) throws MessageWriteException {
        while ((value & ~0x7FL) != 0) {
            writeByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeByte((byte) value);
    }

    public void writeBytes(ByteString bytes) throws MessageWriteException {
        writeVarint(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            writeByte(bytes.byteAt(i));
        }
    }

    private void writeByte(byte b) throws MessageWriteException {
        if (position >= limit) {
            throw new MessageWriteException("Out of space: position " + position + ", limit " + limit);
        }
        buffer[position++] = b;
    }
}
