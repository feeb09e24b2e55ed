/*
 * Serialises objects in the Protocol Buffers wire format onto an OutputStream, taking field
 * numbers and integer encodings from each FieldDescriptor's ProtobufAnnotation. encodeObject
 * dispatches on runtime type: scalars and strings are written inline, collections repeat the
 * field, maps become nested entries, and other objects go through registered encoders.
 * encodeMessage writes nested messages in two passes, first measuring length by swapping output
 * for a counting stream, then writing key, length and body. This makes output shared mutable state
 * that must be restored after each pass.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoBufferWriter implements ProtoWriter {
    /**
     * A descriptor numbered 1 and named key; VALUE_FIELD is numbered 2, the usual map-entry
     * layout.
     */
    public static final FieldDescriptor KEY_FIELD;
    public static final NoopEncoder lengthEncoder;
    public static final FieldDescriptor VALUE_FIELD;
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Handed to value encoders; encodeObject overwrites its fields before each use.
     */
    public final ProtoContext context = new ProtoContext(this, (byte) 0);
    /**
     * Temporarily replaced by a counting stream during the measuring pass of encodeMessage.
     */
    public OutputStream output;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    static {
        HashMap map = FormHelpers.singletonMap(ProtobufAnnotation.class, new ProtobufTagAnnotation(1));
        KEY_FIELD = new FieldDescriptor("key", FormHelpers.unmodifiableCopy(map));
        HashMap map1 = FormHelpers.singletonMap(ProtobufAnnotation.class, new ProtobufTagAnnotation(2));
        VALUE_FIELD = new FieldDescriptor("value", FormHelpers.unmodifiableCopy(map1));
        lengthEncoder = new NoopEncoder((byte) 1);
    }

    public ProtoBufferWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap objectEncoders, HashMap valueEncoders) {
        this.output = byteArrayOutputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    /**
     * Reads the field number; a field without the annotation raises MissingConfigException instead
     * of being written untagged.
     */
    public static int tagOf(FieldDescriptor field) {
        ProtobufAnnotation annotation = (ProtobufAnnotation) field.getAnnotation(ProtobufAnnotation.class);
        if (annotation == null) {
            throw new MissingConfigException("Field has no @Protobuf config");
        } else {
            return annotation.tag();
        }
    }

    @Override
    public final ProtoWriter add(FieldDescriptor field, Object value) throws IOException {
        encodeObject(field, value, true);
        return this;
    }

    /**
     * When force is true, a zero value is not written at all.
     */
    public final void encodeInt(FieldDescriptor field, int value, boolean force) throws IOException {
        if (force) {
            if (value == 0) {
                return;
            }
        }
        ProtobufAnnotation annotation = (ProtobufAnnotation) field.getAnnotation(ProtobufAnnotation.class);
        if (annotation == null) {
            throw new MissingConfigException("Field has no @Protobuf config");
        } else {
            // The key is the field number shifted left three bits plus a wire type, 0 for varint
            // and 5 for four fixed bytes. Ordinal 1 zigzag-encodes so small negatives stay short:
            // -1 becomes 1, 1 becomes 2 and -2 becomes 3.
            switch (annotation.intEncoding().ordinal()) {
                case 0:
                    writeVarint32(annotation.tag() << 3);
                    // A negative int takes a five-byte varint, because writeVarint32 shifts the
                    // 32-bit value unsigned.
                    writeVarint32(value);
                    return;
                case 1:
                    writeVarint32(annotation.tag() << 3);
                    writeVarint32(value << 1 ^ value >> 31);
                    return;
                case 2:
                    writeVarint32((annotation.tag() << 3) | 5);
                    // The fixed encoding always writes four little-endian bytes.
                    this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                    return;
                default:
                    return;
            }
        }
    }

    public final void encodeLong(FieldDescriptor field, long value, boolean force) throws IOException {
        if (force) {
            if (value == 0) {
                return;
            }
        }
        ProtobufAnnotation annotation = (ProtobufAnnotation) field.getAnnotation(ProtobufAnnotation.class);
        if (annotation == null) {
            throw new MissingConfigException("Field has no @Protobuf config");
        } else {
            switch (annotation.intEncoding().ordinal()) {
                case 0:
                    writeVarint32(annotation.tag() << 3);
                    writeVarint64(value);
                    return;
                case 1:
                    writeVarint32(annotation.tag() << 3);
                    // 64-bit zigzag: the arithmetic shift spreads the sign bit, so -1 maps to 1.
                    writeVarint64(value >> 63 ^ value << 1);
                    return;
                case 2:
                    // Wire type 1 means eight fixed little-endian bytes.
                    writeVarint32((annotation.tag() << 3) | 1);
                    this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final ProtoWriter add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public final ProtoWriter add(FieldDescriptor field, long value) throws IOException {
        encodeLong(field, value, true);
        return this;
    }

    /**
     * The order of type tests matters: Double and Float come before Number, or longValue would
     * truncate them.
     */
    public final void encodeObject(FieldDescriptor descriptor, Object value, boolean skipZero) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence text = (CharSequence) value;
            if (skipZero && text.length() == 0) {
                return;
            }
            // Length-delimited: the key with wire type 2, then the UTF-8 byte count, then the
            // bytes, so "é" counts as 2 bytes, not 1 character.
            writeVarint32((tagOf(descriptor) << 3) | 2);
            byte[] bytes = text.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        if (value instanceof Collection) {
            for (Object obj : (Collection) value) {
                // Each element repeats the same field with skipZero off, so empty or zero elements
                // are still written.
                encodeObject(descriptor, obj, false);
            }
            return;
        }
        if (value instanceof Map) {
            Iterator it = ((Map) value).entrySet().iterator();
            while (it.hasNext()) {
                // Each entry is encoded as its own nested message under the map's field through
                // lengthEncoder.
                encodeMessage(lengthEncoder, descriptor, (Map.Entry) it.next(), false);
            }
            return;
        }
        if (value instanceof Double) {
            double d = ((Double) value).doubleValue();
            if (skipZero && d == 0.0d) {
                return;
            }
            writeVarint32((tagOf(descriptor) << 3) | 1);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
            return;
        }
        if (value instanceof Float) {
            float f = ((Float) value).floatValue();
            if (skipZero && f == 0.0f) {
                return;
            }
            writeVarint32((tagOf(descriptor) << 3) | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
            return;
        }
        if (value instanceof Number) {
            encodeLong(descriptor, ((Number) value).longValue(), skipZero);
            return;
        }
        if (value instanceof Boolean) {
            // Booleans become varint 1 or 0, and false is dropped when skipZero is set.
            encodeInt(descriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipZero);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipZero && bytes.length == 0) {
                return;
            }
            writeVarint32((tagOf(descriptor) << 3) | 2);
            writeVarint32(bytes.length);
            this.output.write(bytes);
            return;
        }
        // Registered encoders are found by exact runtime class, so a subclass needs its own
        // registration.
        b21 encoder = (b21) this.objectEncoders.get(value.getClass());
        if (encoder != null) {
            encodeMessage(encoder, descriptor, value, skipZero);
            return;
        }
        ProtoValueEncoder converter = (ProtoValueEncoder) this.valueEncoders.get(value.getClass());
        if (converter != null) {
            ProtoContext context = this.context;
            context.nested = false;
            context.field = descriptor;
            context.skipDefault = skipZero;
            converter.encode(value, context);
            return;
        }
        if (value instanceof ProtoEnumValue) {
            // Enum values always skip zero, whatever skipZero says.
            encodeInt(descriptor, ((ProtoEnumValue) value).value(), true);
        } else if (value instanceof Enum) {
            encodeInt(descriptor, ((Enum) value).ordinal(), true);
        } else {
            // Anything unregistered falls back to ObjectEncoder.DEFAULT as a nested message.
            encodeMessage(ObjectEncoder.DEFAULT, descriptor, value, skipZero);
        }
    }

    /**
     * The encoder runs twice, once to count and once to write, so it must produce identical bytes
     * both times.
     */
    public final void encodeMessage(b21 encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        long size;
        // First pass only measures the encoded length of the nested message.
        try (CountingStream cos = new CountingStream((byte) 0)) {
            cos.count = 0L;
            OutputStream delegate = this.output;
            this.output = cos;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so an exception from the encoder does not leave later writes
                // going into the counter.
                this.output = delegate;
            }
            size = cos.count;
        }
        if (skipDefault) {
            // An empty nested message is omitted entirely when skipDefault is set; otherwise a
            // zero length is written.
            if (size == 0) {
                return;
            }
        }
        writeVarint32((tagOf(field) << 3) | 2);
        // The measured count becomes the length prefix; a message nested inside another is
        // measured again on each pass of its parent.
        writeVarint64(size);
        encoder.encode(value, this);
    }

    public final void writeVarint32(int value) throws IOException {
        int v = value;
        // Emits seven bits per byte, low group first, with the high bit marking continuation: 300
        // becomes 0xAC then 0x02.
        while ((~0x7F & v) != 0) {
            this.output.write((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        this.output.write(v & 0x7F);
    }

    public final void writeVarint64(long value) throws IOException {
        long v = value;
        // The same scheme on 64 bits, so a negative long takes ten bytes.
        while ((~0x7F & v) != 0) {
            this.output.write((((int) v) & 0x7F) | 0x80);
            v >>>= 7;
        }
        this.output.write(((int) v) & 0x7F);
    }
}
