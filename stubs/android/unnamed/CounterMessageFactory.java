// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class CounterMessageFactory extends MessageBuilder4 {
    public CounterMessageFactory(GeneratedMessage message) {
        super(message);
    }
}
