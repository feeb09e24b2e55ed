// Stand-in for the holder of protobuf-lite's shared empty list, under a name the copied code uses.
package unnamed;

public final class EmptyFieldSet {
    public static final ProtoArrayList EMPTY = ProtoArrayList.EMPTY;
}
