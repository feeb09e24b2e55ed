// Stand-in for protobuf-lite's GeneratedMessageLite.GeneratedExtension.
package unnamed;

public final class ExtensionInfo {
    /**
     * Keeps only the descriptor, unlike protobuf-lite's GeneratedExtension.
     */
    public final ExtensionKey descriptor;

    public ExtensionInfo(ExtensionKey descriptor) {
        this.descriptor = descriptor;
    }
}
