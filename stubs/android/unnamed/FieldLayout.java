// Stand-in for protobuf-lite's RawMessageInfo under another name in the copied code.
package unnamed;

public final class FieldLayout extends RawMessageInfo {
    public FieldLayout(GeneratedMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
