/*
 * A builder that hands the given message to MessageBuilder4 and adds nothing else.
 */
package unnamed;

public final class ProtoMessageBuilder extends MessageBuilder4 implements MessageOrBuilder {
    public ProtoMessageBuilder(GeneratedMessage message) {
        super(message);
    }
}
