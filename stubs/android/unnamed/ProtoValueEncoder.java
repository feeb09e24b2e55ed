// Stand-in for firebase-encoders' ValueEncoder as the protobuf encoder looks it up.
package unnamed;

public interface ProtoValueEncoder extends ValueEncoder {
}
