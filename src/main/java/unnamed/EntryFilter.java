package unnamed;

import java.util.Map;

/** Picks map entries; the tag says which. 0: those whose value is the given one. */
public final class EntryFilter implements ActionFunction {
    public final byte kind;
    public final Object value;

    public EntryFilter(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply2(Object entry) {
        switch (this.kind) {
            case 0:
                return Checks.areEqual(((Map.Entry) entry).getValue(), value);
        }
        return Boolean.FALSE;
    }
}
