/*
 * readText and readLines load the whole file into memory. append opens the file in append mode
 * (creating it if absent), writes the text's UTF-8 bytes, and closes the stream even if the write
 * throws.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

// Whole-file text reads and appends (UTF-8).
public final class FileStore {
    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Unlike readText, the charset is the caller's choice; the lines come back without terminators
     * in a new mutable ArrayList.
     */
    public static ArrayList<String> readLines(File file, Charset charset) throws IOException {
        return new ArrayList<>(Files.readAllLines(file.toPath(), charset));
    }

    public static void append(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
