package unnamed;

import java.util.Random;

/** A source of random numbers (Kotlin Random). */
public class RandomSource extends Random {
}
