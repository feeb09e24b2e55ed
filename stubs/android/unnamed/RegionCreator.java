// Stand-in for a SafeParcelable creator under another name in the copied code (see ParcelCreator).
package unnamed;

public final class RegionCreator extends ParcelCreator {
    public RegionCreator(byte kind) {
        super(kind);
    }
}
