// Stand-in for the holder of protobuf-lite's shared empty list, under a name the copied code uses.
package unnamed;

public final class MessageDefaults {
    public static final ProtoArrayList EMPTY = ProtoArrayList.EMPTY;
    public static final ProtoArrayList EMPTY_LIST = ProtoArrayList.EMPTY;
}
