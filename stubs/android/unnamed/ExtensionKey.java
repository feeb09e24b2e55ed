// Stand-in for protobuf-lite's GeneratedMessageLite.ExtensionDescriptor: an extension's field number and type.
package unnamed;

public final class ExtensionKey {
    public final int number;
    public final WireFieldType type;

    public ExtensionKey(int number, WireFieldType type) {
        this.number = number;
        this.type = type;
    }
}
