package unnamed;

/** Marks a read-only Kotlin-style map entry. */
public interface MapEntryMarker extends kh0 {
}
