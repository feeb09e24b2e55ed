// Stand-in for protobuf-lite's Schema: sizes, compares, merges, parses and writes one message type.
package unnamed;

public interface Visitor {
    Object newInstance();

    int getSerializedSize(GeneratedMessage message);

    boolean isInitialized(Object message);

    int hashCode(GeneratedMessage message);

    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean equals(GeneratedMessage message, GeneratedMessage other);

    void mergeFrom(Object message, byte[] data, int position, int limit, DecodeRegisters registers) throws InvalidMessageException;

    void writeTo(Object message, FieldWriter writer) throws MessageWriteException;
}
