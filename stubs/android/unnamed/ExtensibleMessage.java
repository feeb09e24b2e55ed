// Stand-in for protobuf-lite's GeneratedMessageLite.ExtendableMessage: a message with its extension fields.
package unnamed;

public class ExtensibleMessage extends GeneratedMessage {
    public ExtensionFields extensions = new ExtensionFields();
}
