// Stand-in for the holder of protobuf-lite's shared empty list, under its obfuscated name in the copied code.
package unnamed;

public final class pl2 {
    public static final ProtoArrayList f = ProtoArrayList.EMPTY;
}
