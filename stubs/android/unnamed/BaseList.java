// Stand-in for Guava's ImmutableList as GMS shades it: a read-only list (kind kept from the copied constructor).
package unnamed;

import java.util.AbstractList;

public abstract class BaseList extends AbstractList<Object> {
    public final byte kind;

    public BaseList(byte kind) {
        this.kind = kind;
    }
}
