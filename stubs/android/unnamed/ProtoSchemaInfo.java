// Stand-in for protobuf-lite's RawMessageInfo under another name in the copied code.
package unnamed;

public final class ProtoSchemaInfo extends RawMessageInfo {
    public ProtoSchemaInfo(GeneratedMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
