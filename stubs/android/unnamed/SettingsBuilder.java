// Stand-in for a protobuf-lite generated message builder named in the copied code (see MessageBuilder4).
package unnamed;

public class SettingsBuilder extends MessageBuilder4 {
    public SettingsBuilder(GeneratedMessage message) {
        super(message);
    }
}
