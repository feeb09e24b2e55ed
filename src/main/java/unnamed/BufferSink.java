/*
 * Byte sink interface whose write methods return the sink itself so calls chain; it exposes its
 * buffer, and emit and flush push bytes on.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferSink extends Sink, WritableByteChannel {
   BufferSink writeDecimalLong(long value);

   @Override
   void flush();

   BufferSink emit();

   Buffer buffer();

   BufferSink writeUtf8(String text);

   BufferSink write(ByteString bytes);

   BufferSink write(byte[] source);

   BufferSink writeByte(int value);

   BufferSink writeInt(int value);

   BufferSink writeShort(int value);
}
