// Stand-in for the ML Kit log message type MiscHelper encodes.
package unnamed;

public interface EncodableMessage {
}
