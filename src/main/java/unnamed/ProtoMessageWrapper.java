/*
 * Builder for a generated message that passes the given message to its base class.
 */
package unnamed;

public final class ProtoMessageWrapper extends MessageBuilder4 implements MessageOrBuilder {
    public ProtoMessageWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
