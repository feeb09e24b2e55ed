// Stand-in for protobuf-lite's RawMessageInfo under another name in the copied code.
package unnamed;

public final class MessageInfoData extends RawMessageInfo {
    public MessageInfoData(GeneratedMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
