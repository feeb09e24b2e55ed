/*
 * Immutable parcelable record holding a version number, an optional binder for reaching an account
 * accessor, an account, and two flags. writeToParcel writes every field inside one framed object.
 * equals compares records only by their account and by the accessor each binder resolves to. The
 * version and both flags take no part in equality, so two records that differ only there compare
 * equal.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo extends SafeParcelBase {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new AccountInfoCreator((byte) 4);
    public final int version;
    /**
     * May be null; writeToParcel then writes nothing for it, and equals treats the accessor as
     * null.
     */
    public final IBinder accountAccessorBinder;
    public final SolverContext account;
    public final boolean allowAnonymous;
    public final boolean verified;

    public AccountInfo(int version, IBinder accountAccessorBinder, SolverContext account, boolean allowAnonymous, boolean verified) {
        this.version = version;
        this.accountAccessorBinder = accountAccessorBinder;
        this.account = account;
        this.allowAnonymous = allowAnonymous;
        this.verified = verified;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument is never equal, and the same reference is equal without further checks.
        if (obj != null) {
            if (this != obj) {
                if (!(obj instanceof AccountInfo)) {
                    return false;
                }
                AccountInfo accountInfo = (AccountInfo) obj;
                // Accounts are compared first, through their own equals, so a mismatch returns
                // before any binder is touched.
                if (!this.account.equals(accountInfo.account)) {
                    return false;
                }
                AccountAccessor accountAccessor = null;
                IBinder iBinder = this.accountAccessorBinder;
                AccountAccessor ownAccessor;
                if (iBinder == null) {
                    ownAccessor = null;
                } else {
                    int stubInit = Constants.CLASS_INIT;
                    // queryLocalInterface returns the in-process object when the binder lives in
                    // this process; otherwise the binder is wrapped in a proxy, so both sides are
                    // compared as AccountAccessor values.
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    ownAccessor = queryLocalInterface instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);
                }
                IBinder iBinder2 = accountInfo.accountAccessorBinder;
                if (iBinder2 != null) {
                    int stubInit2 = Constants.CLASS_INIT;
                    IInterface queryLocalInterface2 = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    accountAccessor = queryLocalInterface2 instanceof AccountAccessor ? (AccountAccessor) queryLocalInterface2 : new AccountAccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);
                }
                // Either accessor may be null here when its record carries no binder.
                if (!ObjectCompat.equal(ownAccessor, accountAccessor)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is kept until the final finishObjectHeader call, which closes the
        // frame around all fields.
        int g = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        IBinder iBinder = this.accountAccessorBinder;
        if (iBinder != null) {
            // The binder gets its own nested header, opened with 2 and closed right after
            // writeStrongBinder; a null binder leaves no trace in the parcel.
            int g2 = ParcelWriter.beginObjectHeader(parcel, 2);
            parcel.writeStrongBinder(iBinder);
            ParcelWriter.finishObjectHeader(parcel, g2);
        }
        ParcelWriter.writeParcelable(parcel, 3, this.account, flags);
        ParcelWriter.writeHeader(parcel, 4, 4);
        // Booleans travel as ints, 1 for true and 0 for false, each behind its own header.
        parcel.writeInt(this.allowAnonymous ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.verified ? 1 : 0);
        ParcelWriter.finishObjectHeader(parcel, g);
    }
}
