/*
 * Holds shared static state: one SecureRandom, a twelve-int buffer and a seed counter.
 */
package unnamed;

import java.security.SecureRandom;

public final class RandomHolder {

    public static final RandomHolder INSTANCE = new RandomHolder();
    public static final int[] buffer = new int[12];

    public static final SecureRandom random = new SecureRandom();
    public static long seedCounter;
}
