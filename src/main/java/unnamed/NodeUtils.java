package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads raw values of the data tree (a map of children, a list, or a single value). */
public final class NodeUtils {
    /** The kind of a missing value. */
    public static final NodeKind DEFAULT_KIND = NodeKind.EMPTY;

    private NodeUtils() {
    }

    public static NodeKind kindOf(Object node) {
        if (node == null) {
            return DEFAULT_KIND;
        }
        return node instanceof Map || node instanceof List ? NodeKind.CHILDREN : NodeKind.LEAF;
    }

    /** The child values of a node, without the empty ones; none for a single value. */
    public static List childList(Object node) {
        ArrayList children = new ArrayList();
        if (kindOf(node) != NodeKind.CHILDREN) {
            return children;
        }
        Iterable values = node instanceof Map ? ((Map) node).values() : (List) node;
        for (Object value : values) {
            if (value != null) {
                children.add(value);
            }
        }
        return children;
    }
}
