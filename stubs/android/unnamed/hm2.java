// Stand-in for protobuf-lite's RawMessageInfo under another name in the copied code.
package unnamed;

public final class hm2 extends RawMessageInfo {
    public hm2(GeneratedMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
