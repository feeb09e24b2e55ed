// Stand-in for protobuf-lite's RawMessageInfo under another name in the copied code.
package unnamed;

public final class MessageLayout extends RawMessageInfo {
    public MessageLayout(GeneratedMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
