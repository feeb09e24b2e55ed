// Stand-in for a SafeParcelable creator under another name in the copied code (see ParcelCreator).
package unnamed;

public final class PlaceDetailsCreator extends ParcelCreator {
    public PlaceDetailsCreator(byte kind) {
        super(kind);
    }
}
