// Stand-in for Play services' IAccountAccessor proxy over a remote binder.
package unnamed;

import android.os.IBinder;

public final class AccountAccessorProxy implements AccountAccessor {
    private final IBinder remote;
    public final String descriptor;

    public AccountAccessorProxy(IBinder remote, String descriptor, byte kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccountAccessorProxy && remote.equals(((AccountAccessorProxy) o).remote);
    }

    @Override
    public int hashCode() {
        return remote.hashCode();
    }
}
