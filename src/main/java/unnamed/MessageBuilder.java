package unnamed;

public final class MessageBuilder extends BaseWrapper implements MessageFactory {
    public MessageBuilder(GeneratedMessageBase message) {
        super(message);
    }
}
