// Stand-in for protobuf-lite's ArrayDecoders: reads varints, bytes, messages and unknown fields from an array.
package unnamed;

import java.util.Arrays;

public final class WireDecoder {
    public static int readVarint32(byte[] data, int position, DecodeRegisters registers) throws InvalidMessageException {
        position = readVarint64(data, position, registers);
        registers.intValue = (int) registers.longValue;
        return position;
    }

    public static int readVarint64(byte[] data, int position, DecodeRegisters registers) throws InvalidMessageException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position >= data.length) {
                throw InvalidMessageException.parseFailure();
            }
            byte b = data[position++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                registers.longValue = value;
                return position;
            }
        }
        throw InvalidMessageException.parseFailure();
    }

    public static int readBytes(byte[] data, int position, DecodeRegisters registers) throws InvalidMessageException {
        position = readVarint32(data, position, registers);
        int length = registers.intValue;
        if (length < 0 || position + length > data.length) {
            throw InvalidMessageException.parseFailure();
        }
        registers.objectValue = new ByteString(Arrays.copyOfRange(data, position, position + length));
        return position + length;
    }

    public static int readMessage(Visitor schema, byte[] data, int position, int limit, DecodeRegisters registers) throws InvalidMessageException {
        position = readVarint32(data, position, registers);
        int end = position + registers.intValue;
        if (registers.intValue < 0 || end > limit) {
            throw InvalidMessageException.parseFailure();
        }
        Object message = schema.newInstance();
        schema.mergeFrom(message, data, position, end, registers);
        schema.makeImmutable(message);
        registers.objectValue = message;
        return end;
    }

    public static int skipField(int tag, byte[] data, int position, int limit, DecodeRegisters registers) throws InvalidMessageException {
        switch (tag & 7) {
            case 0:
                return readVarint64(data, position, registers);
            case 1:
                return position + 8;
            case 2:
                position = readVarint32(data, position, registers);
                return position + registers.intValue;
            case 5:
                return position + 4;
            case 3:
                int end = (tag & ~7) | 4;
                while (position < limit) {
                    position = readVarint32(data, position, registers);
                    if (registers.intValue == end) {
                        return position;
                    }
                    position = skipField(registers.intValue, data, position, limit, registers);
                }
                throw InvalidMessageException.parseFailure();
            default:
                throw InvalidMessageException.parseFailure();
        }
    }

    public static int readUnknownField(int tag, byte[] data, int position, int limit, UnknownFields fields, DecodeRegisters registers) throws InvalidMessageException {
        if ((tag & 7) == 2) {
            position = readBytes(data, position, registers);
            fields.store(tag, registers.objectValue);
            return position;
        }
        // This stub keeps varint, fixed and group fields as a copy of their raw bytes;
        // protobuf-lite's ArrayDecoders stores a Long for varint and fixed64, an Integer for
        // fixed32 and a nested unknown-field set for a group.
        int end = skipField(tag, data, position, limit, registers);
        fields.store(tag, new ByteString(Arrays.copyOfRange(data, position, end)));
        return end;
    }
}
