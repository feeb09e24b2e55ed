// Stand-in for the record type StreamCallback writes.
package unnamed;

public final class UploadRecord {
}
