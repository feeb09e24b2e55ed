package unnamed;

/** Marks a read-only Kotlin-style collection or iterator (Kotlin KMappedMarker). */
public interface kh0 {
}
