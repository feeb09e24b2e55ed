// Stand-in for a SafeParcelable creator under another name in the copied code (see ParcelCreator).
package unnamed;

public final class AccountInfoCreator extends ParcelCreator {
    public AccountInfoCreator(byte kind) {
        super(kind);
    }
}
