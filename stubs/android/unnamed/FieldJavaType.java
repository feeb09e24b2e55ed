// Stand-in for protobuf-lite's WireFormat.JavaType.
package unnamed;

public enum FieldJavaType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
