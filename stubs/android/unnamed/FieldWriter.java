// Stand-in for protobuf-lite's CodedOutputStreamWriter: writes fields through an OutputWriter.
package unnamed;

public final class FieldWriter {
    private final OutputWriter output;

    public FieldWriter(OutputWriter output) {
        this.output = output;
    }

    // A MessageSet item: group 1 holding the type id (field 2) and the message bytes (field 3).
    public void writeMessageSetItem(int typeId, Object value) throws MessageWriteException {
        output.writeVarint(11);
        output.writeVarint(16);
        output.writeVarint(typeId);
        output.writeVarint(26);
        if (value instanceof ByteString) {
            output.writeBytes((ByteString) value);
        } else {
            throw new MessageWriteException("No protobuf schema to write " + value.getClass().getName());
        }
        output.writeVarint(12);
    }
}
