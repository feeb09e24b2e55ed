// Stand-in for protobuf-lite's GeneratedMessageLite.Builder: holds the message it builds.
package unnamed;

public class MessageBuilder4 {
    public GeneratedMessage message;

    public MessageBuilder4(GeneratedMessage message) {
        this.message = message;
    }

    public GeneratedMessage buildPartial() {
        return message;
    }

    public MessageContract build() {
        return buildPartial();
    }

    // The messages here are not changed in place, so there is nothing to copy before writing.
    public void ensureMutable() {
    }
}
