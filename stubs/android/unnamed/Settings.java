// Stand-in for OkHttp's http2 Settings: up to ten setting values and the mask of those set.
package unnamed;

public final class Settings {
    public int mask;
    public final int[] values = new int[10];

    public Settings set(int id, int value) {
        if (id >= 0 && id < values.length) {
            mask |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    /** The peer's initial stream window (setting 7), or the default 65535 when it sent none. */
    public int initialWindowSize() {
        return (mask & 1 << 7) != 0 ? values[7] : 65535;
    }
}
