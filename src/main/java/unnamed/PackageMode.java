/*
 * Holds one mode byte, fixed at construction.
 */
package unnamed;

public final class PackageMode {
    public final byte mode;

    public PackageMode(byte mode) {
        this.mode = mode;
    }
}
