package unnamed;

import java.util.List;

/** A condition of a guarded write (kosullu_yaz): the value at path is there ("var"), absent ("yok"), or (not) one of values. */
public class PathCondition {
    public final String path;
    public final String type;
    public final List values;

    public PathCondition(String path, String type, List values) {
        this.path = path;
        this.type = type;
        this.values = values;
    }

    public final LabeledEntries entry() {
        return new LabeledEntries(path, type, values);
    }
}
