// Stand-in for firebase-encoders-proto's LengthCountingOutputStream: counts the bytes written to it.
package unnamed;

import java.io.OutputStream;

public final class CountingStream extends OutputStream {
    public long count;

    public CountingStream(byte kind) {
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        count += length;
    }
}
