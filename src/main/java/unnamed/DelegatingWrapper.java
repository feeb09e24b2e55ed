/*
 * Exposes a MessageBuilder4 built from a GeneratedMessageBase as a MessageFactory, adding no
 * behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper extends MessageBuilder4 implements MessageFactory {

    public DelegatingWrapper(GeneratedMessageBase generatedMessageBase) {
        super(generatedMessageBase);
    }

}
