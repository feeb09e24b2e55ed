// Stand-in for the protobuf-lite generated message that a MessageSet item of the copied schema carries.
package unnamed;

public final class Feature extends GeneratedMessage {
}
