package unnamed;

import java.util.List;

/**
 * One field of a form: its key, its label, how many lines it takes, and the choices when it is a
 * list. The last argument marks the arguments left at their defaults (bit 2: one line, bit 3: not
 * numeric, bit 4: no choices); a field whose "numeric" argument is given takes numbers only.
 */
public final class FieldSpec {
    public final String key;
    public final String label;
    public final int lines;
    public final boolean numeric;
    public final List<String> options;

    public FieldSpec(String key, String label, int lines, List<String> options, int defaults) {
        this.key = key;
        this.label = label;
        this.lines = (defaults & 4) != 0 ? 1 : lines;
        this.numeric = (defaults & 8) == 0;
        this.options = (defaults & 16) != 0 || options == null ? EmptyList.INSTANCE : options;
    }
}
