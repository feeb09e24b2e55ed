// Stand-in for protobuf-lite's GeneratedMessageLite.ExtendableMessage as the copied builder sees it.
package unnamed;

public class MutableMessage extends LiteMessage {
    public ExtensionFields data = MapFieldCodec.EMPTY;

    // A message stays mutable until its extension fields are frozen by a build.
    public boolean isMutable() {
        return !data.immutable;
    }
}
