/*
 * Reads streams, readers and files to their end in chunks of 8192. copy moves bytes and returns
 * how many it moved, and readBytes collects them into an array through copy. readText and readAll
 * gather characters, and read decodes a whole file as UTF-8 and closes it afterwards.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/** Kotlin io helpers: whole-stream reads and copies. */
public class StreamUtils {
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        // The loop stops only when read returns -1, the end of the stream. Neither stream is
        // closed here; that is left to the caller.
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        // available() is only an estimate, so it serves just to presize the buffer, which is never
        // smaller than 8192 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, in.available()));
        copy(in, out);
        return out.toByteArray();
    }

    public static String readText(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) >= 0) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    public static String readAll(Reader reader) throws IOException {
        return readText(reader);
    }

    /** The whole file as UTF-8 text. */
    public static String read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), Charsets.UTF_8)) {
            return readText(reader);
        }
    }
}
