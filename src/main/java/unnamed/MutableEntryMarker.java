package unnamed;

/** Marks a mutable Kotlin-style map entry. */
public interface MutableEntryMarker extends kh0 {
}
