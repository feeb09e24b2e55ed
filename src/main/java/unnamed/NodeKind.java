package unnamed;

/** What a value of the data tree is: nothing, a single value, or a node with children. */
public enum NodeKind {
    EMPTY, LEAF, CHILDREN
}
