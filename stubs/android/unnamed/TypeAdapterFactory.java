// Stand-in for firebase-encoders' EncoderConfig: registers an encoder for a type.
package unnamed;

public interface TypeAdapterFactory {
    TypeAdapterFactory registerAdapter(Class type, Consumer adapter);
}
