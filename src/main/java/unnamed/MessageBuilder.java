/*
 * Wraps a GeneratedMessage through BaseWrapper and adds nothing of its own.
 */
package unnamed;

public final class MessageBuilder extends BaseWrapper implements MessageFactory {
    public MessageBuilder(GeneratedMessage message) {
        super(message);
    }
}
