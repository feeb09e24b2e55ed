package unnamed;

/** Marks a mutable Kotlin-style set (Kotlin KMutableSet). */
public interface lh0 extends kh0 {
}
