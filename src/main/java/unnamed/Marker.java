package unnamed;

/** The default random source's type (Kotlin Random.Default). */
public final class Marker extends RandomSource {
}
