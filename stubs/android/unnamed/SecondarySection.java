// Stand-in for a protobuf-lite generated message that the copied messages name in their schemas.
package unnamed;

public final class SecondarySection extends GeneratedMessage {
}
