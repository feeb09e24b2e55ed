// Stand-in for protobuf-lite's WireFormat.FieldType: a field's Java type and wire type.
package unnamed;

/**
 * Unlike protobuf's FieldType, this stub has no isPackable, and it exposes public fields instead
 * of getters.
 */
public enum WireFieldType {
    DOUBLE(FieldJavaType.DOUBLE, 1), FLOAT(FieldJavaType.FLOAT, 5), INT64(FieldJavaType.LONG, 0),
    UINT64(FieldJavaType.LONG, 0), INT32(FieldJavaType.INT, 0), FIXED64(FieldJavaType.LONG, 1),
    FIXED32(FieldJavaType.INT, 5), BOOL(FieldJavaType.BOOLEAN, 0), STRING(FieldJavaType.STRING, 2),
    GROUP(FieldJavaType.MESSAGE, 3), MESSAGE(FieldJavaType.MESSAGE, 2), BYTES(FieldJavaType.BYTE_STRING, 2),
    UINT32(FieldJavaType.INT, 0), ENUM(FieldJavaType.ENUM, 0), SFIXED32(FieldJavaType.INT, 5),
    SFIXED64(FieldJavaType.LONG, 1), SINT32(FieldJavaType.INT, 0), SINT64(FieldJavaType.LONG, 0);

    public final FieldJavaType javaType;
    public final int wireType;

    WireFieldType(FieldJavaType javaType, int wireType) {
        this.javaType = javaType;
        this.wireType = wireType;
    }
}
