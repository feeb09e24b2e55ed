// Stand-in for okio's Buffer as OkHttp's HttpUrl percent-coding uses it: UTF-8 written at the end, bytes read from the front.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class OutputBuffer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readPos;

    public OutputBuffer writeRange(int beginIndex, int endIndex, String text) {
        return writeString(text.substring(beginIndex, endIndex));
    }

    public OutputBuffer writeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public OutputBuffer writeCodePoint(int codePoint) {
        return writeString(new String(Character.toChars(codePoint)));
    }

    public OutputBuffer writeByte(int b) {
        out.write(b);
        return this;
    }

    public boolean exhausted() {
        sync();
        return readPos >= readable.length;
    }

    public byte readByte() {
        sync();
        // An empty buffer throws ArrayIndexOutOfBoundsException here, where okio's Buffer throws
        // EOFException.
        return readable[readPos++];
    }

    public String readString() {
        sync();
        String text = new String(readable, readPos, readable.length - readPos, StandardCharsets.UTF_8);
        readPos = readable.length;
        return text;
    }

    // Moves what was written since the last read behind the bytes not yet read.
    private void sync() {
        if (out.size() > 0) {
            byte[] rest = new byte[readable.length - readPos + out.size()];
            System.arraycopy(readable, readPos, rest, 0, readable.length - readPos);
            byte[] written = out.toByteArray();
            System.arraycopy(written, 0, rest, readable.length - readPos, written.length);
            readable = rest;
            readPos = 0;
            out.reset();
        }
    }
}
