/*
 * Abstract base whose defaults report unfinished and match no sequence.
 */
package unnamed;

public abstract class KeyHandler {
    public boolean isFinished() {
        return false;
    }

    public boolean matches(int[] sequence) {
        return false;
    }
}
