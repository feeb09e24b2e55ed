// Stand-in for protobuf-lite's ArrayDecoders.Registers: the values the last decode step produced.
package unnamed;

public final class DecodeRegisters {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public Object extensionLookup;

    public DecodeRegisters(Object extensionLookup) {
        this.extensionLookup = extensionLookup;
    }
}
